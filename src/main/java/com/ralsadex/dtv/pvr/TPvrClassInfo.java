/*
 * Describes one PVR class as a length and a type, both ints, and carries them across Binder.
 * Instances come back in lists from getPvrClassInfoListByPath and are passed, flagged as present
 * or null, into getPvrFileInfoList. The fields are public, so callers can also set them directly
 * instead of using the Builder.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * pvr class info parcelable class.
 */
public class TPvrClassInfo implements Parcelable {

    public int mLength;
    public int mType;

    public TPvrClassInfo() {
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    public TPvrClassInfo(int length, int type) {
        mLength = length;
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Length goes first and type second; the Parcel constructor reads them in the same order,
        // so swapping either side would exchange the two values.
        parcel.writeInt(mLength);
        parcel.writeInt(mType);
    }

    /**
     * Get the class length.
     */
    public int getLength() {
        return mLength;
    }

    /**
     * Get the class type.
     */
    public int getType() {
        return mType;
    }

    protected TPvrClassInfo(Parcel in) {
        mLength = in.readInt();
        mType = in.readInt();

    }

    /**
     * Used by onTransact to rebuild the classInfo argument, and by the Proxy's
     * createTypedArrayList to rebuild each list element.
     */
    public static final Creator<TPvrClassInfo> CREATOR = new Creator<TPvrClassInfo>() {
        @Override
        public TPvrClassInfo createFromParcel(Parcel in) {
            return new TPvrClassInfo(in);
        }

        @Override
        public TPvrClassInfo[] newArray(int size) {
            return new TPvrClassInfo[size];
        }
    };

    @Override
    public String toString() {
        return "TPvrClassInfo{" +
                "mLength=" + mLength +
                ", mType=" + mType +
                '}';
    }

    public static class Builder {
        public int mLength;
        public int mType;

        public Builder setLength(int length) {
            mLength = length;
            return this;
        }

        public Builder setType(int type) {
            mType = type;
            return this;
        }

        /**
         * Fields never set stay 0; for example, setType(3).build() gives length 0 and type 3.
         */
        public TPvrClassInfo build() {
            return new TPvrClassInfo(mLength, mType);
        }
    }
}
