/*
 * Holds one satellite operator's id, network id and name, returned in a list by
 * TSatManager.getSatelliteOperatorList. The object is rebuilt on the other side of the binder by
 * writing two ints and a string, then reading them back in the same order through CREATOR.
 */
package com.ralsadex.dtv.satellite;

import android.os.Parcel;
import android.os.Parcelable;

public class TSatelliteOperatorInfo implements Parcelable {
    static final String TAG = "TSatelliteOperatorInfo";

    private int operatorId;
    private int networkId;
    private String operatorName;

    /**
     * The argument order, id then network id then name, matches the parcel order.
     */
    public TSatelliteOperatorInfo(int operatorId, int networkId, String operatorName) {
        this.operatorId = operatorId;
        this.networkId = networkId;
        this.operatorName = operatorName;
    }

    public int getNetworkId() {
        return networkId;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    /**
     * Sets operator name.
     * @param operatorName operator name.
     */
    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }
    /**
     * @param networkId component networkId.
     * @param operatorName operator name.
     * @param operatorId operator id.
     * @hide
     */
    public void setSatelliteOperatorInfo(int operatorId, int networkId, String operatorName) {
        // Replaces all three fields in one call, the same way the constructor does, so a pooled or
        // default instance can be refilled.
        this.operatorId = operatorId;
        this.networkId = networkId;
        this.operatorName = operatorName;
    }

    @Override
    public String toString() {
        return "TSatelliteOperatorInfo{" + "operatorId=" + operatorId + ", networkId=" + networkId
                + ", operatorName='" + operatorName + '\'' + '}';
    }

    /**@hide*/
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**@hide*/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: operatorId, networkId, then operatorName; the Parcel constructor depends on
        // it.
        dest.writeInt(this.operatorId);
        dest.writeInt(this.networkId);
        dest.writeString(this.operatorName);
    }

    /**@hide*/
    public TSatelliteOperatorInfo() {

    }

    /**@hide*/
    protected TSatelliteOperatorInfo(Parcel in) {
        // Must mirror writeToParcel. Swapping the two int reads would silently exchange the
        // operator and network ids.
        this.operatorId = in.readInt();
        this.networkId = in.readInt();
        this.operatorName = in.readString();
    }

    /**@hide*/
    public static final Parcelable.Creator<TSatelliteOperatorInfo> CREATOR = new Parcelable.Creator<TSatelliteOperatorInfo>() {
        @Override
        public TSatelliteOperatorInfo createFromParcel(Parcel source) {
            // Used by the binder to build each element of the operator list.
            return new TSatelliteOperatorInfo(source);
        }

        @Override
        public TSatelliteOperatorInfo[] newArray(int size) {
            return new TSatelliteOperatorInfo[size];
        }
    };
}
