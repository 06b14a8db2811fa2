/*
 * Holds one event as an id, a start time, a duration, a name, and short and long descriptions, and
 * carries them across Binder as a Parcelable. writeToParcel writes int, long, int, then three
 * strings, and the Parcel constructor reads back the same sequence. The two sides must stay in
 * step, because a Parcel has no field names and a mismatch shifts every later value. The fields
 * are public and can be filled through the constructors, the Builder or direct assignment.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * pvr event info parcelable class.
 */
public class TPvrEventInfo implements Parcelable {

    public int mEventId; // event id
    /**
     * Stored as a long, so it is written with writeLong and takes eight bytes in the Parcel,
     * unlike the int fields around it.
     */
    public long mStartTime; // start time
    public int mDuration; // event duration time
    public String mEventName; // event name
    public String mShortdescription; // event short description
    public String mLongdescription; // event long description

    public TPvrEventInfo() {
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    public TPvrEventInfo(int eventId, long startTime, int duration, String eventName, String shortdescription,
            String longdescription) {
        mEventId = eventId;
        mStartTime = startTime;
        mDuration = duration;
        mEventName = eventName;
        mShortdescription = shortdescription;
        mLongdescription = longdescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is int, long, int, then three strings; a string may be null, since writeString
        // accepts null and readString later gives null back.
        parcel.writeInt(mEventId);
        // Reading this value with readInt on the other side would leave four bytes unread and
        // misalign every field that follows.
        parcel.writeLong(mStartTime);
        parcel.writeInt(mDuration);
        parcel.writeString(mEventName);
        parcel.writeString(mShortdescription);
        parcel.writeString(mLongdescription);
    }

    /**
     * Get the event id.
     */
    public int getEventId() {
        return mEventId;
    }

    /**
     * Get the program start time.
     */
    public long getStartTime() {
        return mStartTime;
    }

    /**
     * Get the program duration time.
     */
    public int getDuration() {
        return mDuration;
    }

    /**
     * Get the event name.
     */
    public String getEventName() {
        return mEventName;
    }

    /**
     * Get the event short description.
     */
    public String getShortdescription() {
        return mShortdescription;
    }

    /**
     * Get the event long description.
     */
    public String getLongdescription() {
        return mLongdescription;
    }

    /**
     * Mirrors writeToParcel field for field; any field added to one method must be added at the
     * same position in the other.
     */
    protected TPvrEventInfo(Parcel in) {
        mEventId = in.readInt();
        mStartTime = in.readLong();
        mDuration = in.readInt();
        mEventName = in.readString();
        mShortdescription = in.readString();
        mLongdescription = in.readString();
    }

    /**
     * Rebuilds events from a Parcel through the protected constructor and allocates typed arrays
     * for array reads.
     */
    public static final Creator<TPvrEventInfo> CREATOR = new Creator<TPvrEventInfo>() {
        @Override
        public TPvrEventInfo createFromParcel(Parcel in) {
            return new TPvrEventInfo(in);
        }

        @Override
        public TPvrEventInfo[] newArray(int size) {
            return new TPvrEventInfo[size];
        }
    };

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so an empty name shows as '' while a null one
        // shows as 'null'.
        return "TPvrEventInfo{" +
                "mEventId=" + mEventId +
                ", mStartTime=" + mStartTime +
                ", mDuration=" + mDuration +
                ", mEventName='" + mEventName + '\'' +
                ", mShortdescription='" + mShortdescription + '\'' +
                ", mLongdescription='" + mLongdescription + '\'' +
                '}';
    }

    /**
     * Collects the six values one setter at a time; each setter returns this, so calls can be
     * chained. Anything left unset stays 0 for the numbers and null for the strings.
     */
    public static class Builder {
        public int mEventId;
        public long mStartTime;
        public int mDuration;
        public String mEventName;
        public String mShortdescription;
        public String mLongdescription;

        public Builder setEventId(int eventId) {
            mEventId = eventId;
            return this;
        }

        public Builder setStartTime(long startTime) {
            mStartTime = startTime;
            return this;
        }

        public Builder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder setEventName(String eventName) {
            mEventName = eventName;
            return this;
        }

        public Builder setShortdescription(String shortdescription) {
            mShortdescription = shortdescription;
            return this;
        }

        public Builder setLongdescription(String longdescription) {
            mLongdescription = longdescription;
            return this;
        }

        /**
         * Passes the values in the order the six-argument constructor declares them; setters
         * called in any order still land in the right fields.
         */
        public TPvrEventInfo build() {
            return new TPvrEventInfo(mEventId, mStartTime, mDuration, mEventName, mShortdescription, mLongdescription);
        }

    }
}
