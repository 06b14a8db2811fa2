/*
 * Carries the multiview group state as a Parcelable: a flag, the number of group IDs, the current
 * group ID and a list of per-group TMultiviewGroupInfo entries. writeToParcel flattens the list
 * into an array of parcelables. The Parcel constructor reads that array back with
 * TMultiviewGroupInfo's class loader and rebuilds an ArrayList. As a result, each nested group,
 * and in turn its audio and video tag lists, travels inside this one Parcel.
 * TOperatorManager.getMultiviewGroupInfo returns this type from the remote service.
 */
package com.ralsadex.dtv.operator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** @Description: 联动编程分组
 */
public class TMultiviewGroup implements Parcelable {
    /**
     * Stores the list reference as passed. writeToParcel later calls size on it, so the list must
     * be non-null before the object is parcelled.
     */
    public TMultiviewGroup(boolean mutiViewFlag, int groupIdCount, int curGroupId, List<TMultiviewGroupInfo> groupInfos) {
        this.mutiViewFlag = mutiViewFlag;
        this.groupIdCount = groupIdCount;
        this.curGroupId = curGroupId;
        this.groupInfos = groupInfos;
    }

    public int getCurGroupId() {
        return curGroupId;
    }

    public int getGroupIdCount() {
        return groupIdCount;
    }

    public List<TMultiviewGroupInfo> getGroupInfos() {
        return groupInfos;
    }

    public boolean getMutiViewFlag() {
        return mutiViewFlag;
    }

    public boolean mutiViewFlag;
    public int groupIdCount;//组Id的总数
    public int curGroupId;//当前组ID
    public List<TMultiviewGroupInfo> groupInfos;//组信息

    @Override
    public String toString() {
        return "TMultiviewGroup{" +
                "mutiViewFlag=" + mutiViewFlag +
                ", groupIdCount=" + groupIdCount +
                ", curGroupId=" + curGroupId +
                ", groupInfos=" + groupInfos +
                '}';
    }

    /** Parcelable **/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBoolean(this.mutiViewFlag);
        dest.writeInt(this.groupIdCount);
        dest.writeInt(this.curGroupId);
        // The list is copied into a typed array because writeParcelableArray takes an array.
        // writeParcelableArray also records each element's class name, so the reader can find the
        // matching CREATOR.
        TMultiviewGroupInfo[] infos = new TMultiviewGroupInfo[groupInfos.size()];
        groupInfos.toArray(infos);
        dest.writeParcelableArray(infos, flags);
    }

    protected TMultiviewGroup(Parcel in) {
        this.mutiViewFlag = in.readBoolean();
        this.groupIdCount = in.readInt();
        this.curGroupId = in.readInt();

        // The class loader is passed so that TMultiviewGroupInfo can be resolved when the array is
        // unparcelled. Elements are cast back one by one into a new ArrayList sized to the array.
        Parcelable p[] = in.readParcelableArray(TMultiviewGroupInfo.class.getClassLoader());
        this.groupInfos = new ArrayList<>(p.length);
        for (Parcelable parcelable : p) {
            this.groupInfos.add((TMultiviewGroupInfo) parcelable);
        }
    }

    public static final Creator<TMultiviewGroup> CREATOR = new Creator<TMultiviewGroup>() {
        @Override
        public TMultiviewGroup createFromParcel(Parcel source) {
            return new TMultiviewGroup(source);
        }

        @Override
        public TMultiviewGroup[] newArray(int size) {
            return new TMultiviewGroup[size];
        }
    };
}
