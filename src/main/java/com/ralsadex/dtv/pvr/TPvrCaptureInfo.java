/*
 * Holds a single int time value and carries it across Binder as a Parcelable. writeToParcel and
 * the Parcel constructor each handle exactly that one int, so adding a field means changing both
 * in the same order. Instances come from the constructors or from the Builder.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * pvr capture info parcelable class.
 */
public class TPvrCaptureInfo implements Parcelable {

    private int mTime;

    public TPvrCaptureInfo() {
    }

    public TPvrCaptureInfo(int time) {
        mTime = time;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mTime);
    }

    /**
     * Get the time for the pvr capture.
     */
    public int getTime() {
        return mTime;
    }

    /**
     * Reads the one int that writeToParcel wrote; reading any more would run into whatever follows
     * in the Parcel.
     */
    protected TPvrCaptureInfo(Parcel in) {
        mTime = in.readInt();

    }

    /**
     * Lets Parcel-reading code, such as a typed list read, rebuild instances through the protected
     * Parcel constructor.
     */
    public static final Creator<TPvrCaptureInfo> CREATOR = new Creator<TPvrCaptureInfo>() {
        @Override
        public TPvrCaptureInfo createFromParcel(Parcel in) {
            return new TPvrCaptureInfo(in);
        }

        @Override
        public TPvrCaptureInfo[] newArray(int size) {
            return new TPvrCaptureInfo[size];
        }
    };

    @Override
    public String toString() {
        return "TPvrCaptureInfo{" +
                "mTime=" + mTime +
                '}';
    }

    public static class Builder {
        /**
         * Stays 0 when setTime is never called, so build then yields a time of 0.
         */
        public int mTime;

        public Builder setTime(int time) {
            mTime = time;
            return this;
        }

        public TPvrCaptureInfo build() {
            return new TPvrCaptureInfo(mTime);
        }

    }
}
