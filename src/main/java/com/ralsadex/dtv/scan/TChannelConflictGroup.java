/*
 * Groups conflicting channel entries with a count and a service type for transfer over Binder. The
 * parcel layout is conflictNum, serviceType, then the TChannelConflictInfo list written with
 * writeTypedList. The Parcel constructor rebuilds that list with TChannelConflictInfo.CREATOR.
 */
package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TChannelConflictGroup implements Parcelable {
    public static final Creator<TChannelConflictGroup> CREATOR = new Creator<TChannelConflictGroup>() {
        public TChannelConflictGroup createFromParcel(Parcel in) {
            return new TChannelConflictGroup(in);
        }

        public TChannelConflictGroup[] newArray(int size) {
            return new TChannelConflictGroup[size];
        }
    };
    public List<TChannelConflictInfo> conflictInfos;
    public int conflictNum;
    public int serviceType;

    public TChannelConflictGroup(int conflictNum, int serviceType, List<TChannelConflictInfo> conflictInfos) {
        this.conflictNum = conflictNum;
        this.serviceType = serviceType;
        this.conflictInfos = conflictInfos;
    }

    /**
     * Returns the stored list object itself, so changes a caller makes to it show up in this
     * group.
     */
    public List<TChannelConflictInfo> getConflictInfos() {
        return this.conflictInfos;
    }

    public int getConflictNum() {
        return this.conflictNum;
    }

    public int getServiceType() {
        return this.serviceType;
    }

    public void setConflictInfos(List<TChannelConflictInfo> conflictInfos) {
        this.conflictInfos = conflictInfos;
    }

    public void setConflictNum(int conflictNum) {
        this.conflictNum = conflictNum;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.conflictNum);
        dest.writeInt(this.serviceType);
        dest.writeTypedList(this.conflictInfos);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Starts with an empty list and with serviceType left at 0. conflictNum is set on its own and
     * is not tied to the list's size.
     */
    public TChannelConflictGroup() {
        this.conflictNum = 0;
        this.conflictInfos = new ArrayList<>();
    }

    /**
     * createTypedArrayList creates a new list and fills it with entries made by
     * TChannelConflictInfo.CREATOR.
     */
    protected TChannelConflictGroup(Parcel in) {
        this.conflictNum = in.readInt();
        this.serviceType = in.readInt();
        this.conflictInfos = in.createTypedArrayList(TChannelConflictInfo.CREATOR);
    }
}
