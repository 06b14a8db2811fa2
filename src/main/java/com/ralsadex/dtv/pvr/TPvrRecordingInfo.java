/*
 * Carries one recording's details across the binder, including names, uri, channel number and id,
 * event name, time text, size and duration. Objects can be made with the positional constructor,
 * through builder(), or read back from a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. CREATOR is what Android's Parcel machinery uses to rebuild
 * instances, including list elements returned by TPvrRecordManager.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TPvrRecordingInfo implements Parcelable {


    /**
     * Fields are public and mutable, so the getters are plain reads and anyone can change a value
     * after construction.
     */
    public String name;
    public String uri;
    public int channelNum;
    public String channelName;
	public int channelId;
    public String eventName;
    /**
     * Kept as text; nothing here parses it, so its format is whatever the producer wrote.
     */
    public String time;
    public int size;
    public int duration;

    /**
     * Leaves the String fields null and the int fields 0.
     */
    public TPvrRecordingInfo() {
    }

    /**
     * Arguments are positional. channelId sits between channelName and eventName, and two adjacent
     * int pairs (channelNum and channelId, size and duration) can be swapped without a compile
     * error.
     */
    public TPvrRecordingInfo(String name, String uri, int channelNum, String channelName, int channelId, String eventName, String time, int size, int duration) {
        this.name = name;
        this.uri = uri;
        this.channelNum = channelNum;
        this.channelName = channelName;
		this.channelId = channelId;
        this.eventName = eventName;
        this.time = time;
        this.size = size;
        this.duration = duration;
    }

    /**
     * programe name
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * programe uri
     * @return
     */
    public String getUri() {
        return uri;
    }

    /**
     * programe channel num
     * @return
     */
    public int getChannelNum() {
        return channelNum;
    }

    /**
     * programe channel name
     * @return
     */
    public String getChannelName() {
        return channelName;
    }

    /**
     * programe channel id
     * @return
     */
    public int getChannelId() {
        return channelId;
    }

    /**
     * programe event name
     * @return
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * record start time
     * @return
     */
    public String getTime() {
        return time;
    }

    /**
     * programe size
     * @return
     */
    public int getSize() {
        return size;
    }

    /**
     * programe duration
     * @return
     */
    public int getDuration() {
        return duration;
    }
    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder fields start as null or 0. Each setter returns the same builder for chaining, and
     * build can be called repeatedly to create separate objects with the current values.
     */
    public static class Builder {
        public String name;
        public String uri;
        public int channelNum;
        public String channelName;
		public int channelId;
        public String eventName;
        public String time;
        public int size;
        public int duration;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setChannelNum(int channelNum) {
            this.channelNum = channelNum;
            return this;
        }

        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }
	 	public Builder setChannelId(int channelId) {
            this.channelId = channelId;
            return this;
        }
        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setTime(String time) {
            this.time = time;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Passes the fields in the constructor's positional order.
         */
        public TPvrRecordingInfo build() {
            return new TPvrRecordingInfo(name, uri, channelNum, channelName, channelId, eventName,
                    time, size, duration);
        }
    }

    @Override
    public String toString() {
        // Every String field is quoted except time, which is printed bare, and null fields print
        // as null.
        return "TPvrRecordingInfo{" +
                "name='" + name + '\'' +
                ", uri='" + uri + '\'' +
                ", channelNum=" + channelNum +
                ", channelName='" + channelName + '\'' +
                ", channelId=" + channelId +
                ", eventName='" + eventName + '\'' +
                ", time=" + time +
                ", size=" + size +
                ", duration=" + duration +
                '}';
    }

    /**
     * 0 tells Parcel there are no file descriptors among the fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is name, uri, channelNum, channelName, channelId, eventName, time, size,
     * duration. A new field must be added at the same position here and in the Parcel constructor,
     * or every field after it is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.uri);
        dest.writeInt(this.channelNum);
        dest.writeString(this.channelName);
	 	dest.writeInt(this.channelId);
        dest.writeString(this.eventName);
        dest.writeString(this.time);
        dest.writeInt(this.size);
        dest.writeInt(this.duration);
    }

    /**
     * Reads in exactly the write order; writeString and readString carry a null string through as
     * null.
     */
    protected TPvrRecordingInfo(Parcel in) {
        this.name = in.readString();
        this.uri = in.readString();
        this.channelNum = in.readInt();
        this.channelName = in.readString();
	   this.channelId = in.readInt();
        this.eventName = in.readString();
        this.time = in.readString();
        this.size = in.readInt();
        this.duration = in.readInt();
    }

    /**
     * Parcel finds this static field by the name CREATOR when unmarshalling, so it must keep that
     * name and stay public.
     */
    public static final Parcelable.Creator<TPvrRecordingInfo> CREATOR = new Parcelable.Creator<TPvrRecordingInfo>() {
        @Override
        public TPvrRecordingInfo createFromParcel(Parcel source) {
            return new TPvrRecordingInfo(source);
        }

        @Override
        public TPvrRecordingInfo[] newArray(int size) {
            // Returns an array filled with nulls, which Parcel then fills as it reads elements.
            return new TPvrRecordingInfo[size];
        }
    };
}
