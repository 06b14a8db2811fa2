/*
 * Holds one broadcast network's ids, its name and an extension string, and moves them through a
 * Parcel for getMultiNetworkList. writeToParcel emits networkId, networkName, originalNetworkId,
 * transportStreamId and extensionParam. The Parcel constructor used by CREATOR reads the same five
 * values in the same order, so adding a field means changing both.
 */
package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class TBroadcastNetwork implements Parcelable {
    public static final Creator<TBroadcastNetwork> CREATOR = new Creator<TBroadcastNetwork>() {
        public TBroadcastNetwork createFromParcel(Parcel in) {
            return new TBroadcastNetwork(in);
        }

        public TBroadcastNetwork[] newArray(int size) {
            return new TBroadcastNetwork[size];
        }
    };
    /**
     * The fields are public, so callers can skip the accessors. The getters and setters do nothing
     * beyond plain reads and writes of these fields.
     */
    public String extensionParam;

    public String getExtensionParam() {
        return this.extensionParam;
    }

    public int getNetworkId() {
        return this.networkId;
    }

    public String getNetworkName() {
        return this.networkName;
    }

    public int getOriginalNetworkId() {
        return this.originalNetworkId;
    }

    public int getTransportStreamId() {
        return this.transportStreamId;
    }

    public void setExtensionParam(String extensionParam) {
        this.extensionParam = extensionParam;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setOriginalNetworkId(int originalNetworkId) {
        this.originalNetworkId = originalNetworkId;
    }

    public void setTransportStreamId(int transportStreamId) {
        this.transportStreamId = transportStreamId;
    }

    public int networkId;
    public String networkName;
    public int originalNetworkId;
    public int transportStreamId;

    public TBroadcastNetwork(int networkId, String networkName, int originalNetworkId, int transportStreamId, String extensionParam) {
        this.networkId = networkId;
        this.networkName = networkName;
        this.originalNetworkId = originalNetworkId;
        this.transportStreamId = transportStreamId;
        this.extensionParam = extensionParam;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.networkId);
        dest.writeString(this.networkName);
        dest.writeInt(this.originalNetworkId);
        dest.writeInt(this.transportStreamId);
        dest.writeString(this.extensionParam);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Only networkId is set explicitly. The two strings stay null and the other ints stay 0, and
     * writeString accepts those nulls.
     */
    public TBroadcastNetwork() {
        this.networkId = 0;
    }

    /**
     * The read order mirrors writeToParcel field by field. One mismatch would shift every later
     * value into the wrong field.
     */
    protected TBroadcastNetwork(Parcel in) {
        this.networkId = in.readInt();
        this.networkName = in.readString();
        this.originalNetworkId = in.readInt();
        this.transportStreamId = in.readInt();
        this.extensionParam = in.readString();
    }
}
