/*
 * Describes one channel in a conflict: its service name, program number and a primary key, all of
 * which can change through public fields or setters. It is parcelled as an element of
 * TChannelConflictGroup's list, writing the name, then programNum, then primaryKey. The Parcel
 * constructor behind CREATOR reads them in that order.
 */
package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class TChannelConflictInfo implements Parcelable {
    public static final Creator<TChannelConflictInfo> CREATOR = new Creator<TChannelConflictInfo>() {
        public TChannelConflictInfo createFromParcel(Parcel in) {
            return new TChannelConflictInfo(in);
        }

        public TChannelConflictInfo[] newArray(int size) {
            return new TChannelConflictInfo[size];
        }
    };
    public int primaryKey;
    public int programNum;
    public String serviceName;

    /**
     * There is no no-argument constructor, so each instance comes either from this constructor or
     * from a Parcel.
     */
    public TChannelConflictInfo(String serviceName, int programNum, int primaryKey) {
        this.serviceName = serviceName;
        this.programNum = programNum;
        this.primaryKey = primaryKey;
    }

    public int getPrimaryKey() {
        return this.primaryKey;
    }

    public int getProgramNum() {
        return this.programNum;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setProgramNum(int programNum) {
        this.programNum = programNum;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceName);
        dest.writeInt(this.programNum);
        dest.writeInt(this.primaryKey);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match writeToParcel exactly, because a typed list packs its elements
     * back to back.
     */
    protected TChannelConflictInfo(Parcel in) {
        this.serviceName = in.readString();
        this.programNum = in.readInt();
        this.primaryKey = in.readInt();
    }
}
