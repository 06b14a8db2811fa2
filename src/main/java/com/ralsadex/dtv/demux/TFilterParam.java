/*
 * Carries one filter's settings across Binder as a Parcelable, which apps build with the fluent
 * Builder. writeToParcel writes the seven fields in a fixed order, with booleans as single bytes,
 * and the Parcel constructor reads them back in that same order. Reordering either side without
 * the other shifts every later field. The Builder and build store the byte arrays by reference
 * rather than copying them.
 */
package com.ralsadex.dtv.demux;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The parameters needed to start a demux filter,
 * passed by the application to the startFilter interface.
 */
public class TFilterParam implements Parcelable {
    public int mPid;
    public boolean mIsRepeat;
    public boolean mIsCheckCrc;
    public int mBufferSize;
    /**
     * Any of the three arrays may be null; Parcel writes a null array as a marker, and
     * createByteArray then returns null on the reading side.
     */
    public byte[] mMask;
    public byte[] mCoef;
    public byte[] mExcl;

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPid);
        // Writes 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (mIsRepeat ? 1 : 0));
        dest.writeByte((byte) (mIsCheckCrc ? 1 : 0));
        dest.writeInt(mBufferSize);
        dest.writeByteArray(mMask);
        dest.writeByteArray(mCoef);
        dest.writeByteArray(mExcl);
    }

    /**
     * Called by CREATOR.createFromParcel, which ITDemuxManager.Stub uses to rebuild the
     * startFilter argument.
     */
    protected TFilterParam(Parcel in) {
        mPid = in.readInt();
        mIsRepeat = in.readByte() != 0;
        mIsCheckCrc = in.readByte() != 0;
        mBufferSize = in.readInt();
        mMask = in.createByteArray();
        mCoef = in.createByteArray();
        mExcl = in.createByteArray();
    }

    public static final Creator<TFilterParam> CREATOR = new Creator<TFilterParam>() {
        @Override
        public TFilterParam createFromParcel(Parcel in) {
            return new TFilterParam(in);
        }

        @Override
        public TFilterParam[] newArray(int size) {
            return new TFilterParam[size];
        }
    };

    /**
     * Private, so outside code gets instances through builder() or by unparcelling them via
     * CREATOR.
     */
    private TFilterParam(int mPid, boolean mIsRepeat, boolean mIsCheckCrc, int mBufferSize, byte[] mMask, byte[] mCoef, byte[] mExcl) {
        this.mPid = mPid;
        this.mIsRepeat = mIsRepeat;
        this.mIsCheckCrc = mIsCheckCrc;
        this.mBufferSize = mBufferSize;
        this.mMask = mMask;
        this.mCoef = mCoef;
        this.mExcl = mExcl;
    }

    /**
     * Unset fields keep Java defaults: 0 for the ints, false for the flags and null for the
     * arrays.
     */
    public static class Builder {
        int mPid;
        boolean mIsRepeat;
        boolean mIsCheckCrc;
        int mBufferSize;
        byte[] mMask;
        byte[] mCoef;
        byte[] mExcl;

        public Builder setmPid(int mPid) {
            this.mPid = mPid;
            return this;
        }

        public Builder setmIsRepeat(boolean mIsRepeat) {
            this.mIsRepeat = mIsRepeat;
            return this;
        }

        public Builder setmIsCheckCrc(boolean mIsCheckCrc) {
            this.mIsCheckCrc = mIsCheckCrc;
            return this;
        }

        public Builder setmBufferSize(int mBufferSize) {
            this.mBufferSize = mBufferSize;
            return this;
        }

        public Builder setmMask(byte[] mMask) {
            this.mMask = mMask;
            return this;
        }

        public Builder setmCoef(byte[] mCoef) {
            this.mCoef = mCoef;
            return this;
        }

        public Builder setmExcl(byte[] mExcl) {
            this.mExcl = mExcl;
            return this;
        }

        /**
         * Each call makes a new TFilterParam, but the arrays are shared with the Builder, so later
         * changes to an array passed in show up in objects already built.
         */
        public TFilterParam build() {
            return new TFilterParam(mPid, mIsRepeat, mIsCheckCrc, mBufferSize, mMask,
                    mCoef, mExcl);
        }
    }
}
