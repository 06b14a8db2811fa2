/*
 * Groups related-item entries: an ordered flag and two counts, numofItems and relatedNum,
 * alongside a list of TMdsRelatedInfo. It parcels the flag and counts first, then the list as a
 * parcelable array, and the Parcel constructor rebuilds an ArrayList from that array. The counts
 * are stored and parcelled as given, and no code here derives either one from the list size.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TMdsRelatedGroupInfo implements Parcelable {

    public boolean ordered;
    public int numofItems;
    public int relatedNum;
    public List<TMdsRelatedInfo> relatedList;

    /**
     * Keeps relatedList by reference. writeToParcel needs it to be non-null because it calls
     * size() on it.
     */
    public TMdsRelatedGroupInfo(boolean ordered, int numofItems, int relatedNum, List<TMdsRelatedInfo> relatedList) {
        this.ordered = ordered;
        this.numofItems = numofItems;
        this.relatedNum = relatedNum;
        this.relatedList = relatedList;
    }


    public int getNumofItems() {
        return this.numofItems;
    }

    public List<TMdsRelatedInfo> getRelatedList() {
        return this.relatedList;
    }

    public int getRelatedNum() {
        return this.relatedNum;
    }

    public boolean isOrdered() {
        return this.ordered;
    }

    public void setNumofItems(int numofItems) {
        this.numofItems = numofItems;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    public void setRelatedList(List<TMdsRelatedInfo> relatedList) {
        this.relatedList = relatedList;
    }

    public void setRelatedNum(int relatedNum) {
        this.relatedNum = relatedNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies the list into an array of exactly its size for writeParcelableArray. An empty list
     * writes a zero-length array, which reads back as an empty ArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBoolean(this.ordered);
        dest.writeInt(this.numofItems);
        dest.writeInt(this.relatedNum);
        TMdsRelatedInfo[] relatedInfo = new TMdsRelatedInfo[relatedList.size()];
        relatedList.toArray(relatedInfo);
        dest.writeParcelableArray(relatedInfo, flags);
    }

    /**
     * Defaults to unordered, zero counts and an empty list, so the object can be parcelled at
     * once.
     */
    public TMdsRelatedGroupInfo() {
        ordered = false;
        numofItems = 0;
        relatedNum = 0;
        relatedList = new ArrayList<TMdsRelatedInfo>();
    }

    /**
     * Reads in writeToParcel's order, resolving elements with TMdsRelatedInfo's class loader and
     * casting each one to TMdsRelatedInfo.
     */
    protected TMdsRelatedGroupInfo(Parcel in) {
        this.ordered = in.readBoolean();
        this.numofItems = in.readInt();
        this.relatedNum = in.readInt();
        Parcelable[] p = in.readParcelableArray(TMdsRelatedInfo.class.getClassLoader());
        this.relatedList = new ArrayList<TMdsRelatedInfo>(p.length);
        for (Parcelable parcelable : p) {
            this.relatedList.add((TMdsRelatedInfo) parcelable);
        }
    }

    public static final Parcelable.Creator<TMdsRelatedGroupInfo> CREATOR = new Parcelable.Creator<TMdsRelatedGroupInfo>() {
        @Override
        public TMdsRelatedGroupInfo createFromParcel(Parcel source) {
            return new TMdsRelatedGroupInfo(source);
        }

        @Override
        public TMdsRelatedGroupInfo[] newArray(int size) {
            return new TMdsRelatedGroupInfo[size];
        }
    };
}
