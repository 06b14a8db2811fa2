/*
 * Carries a card's id and manufacturer id as two strings, which cross Binder as elements of the
 * list returned by getCardInfo.
 */
package com.ralsadex.dtv.cas;

import android.os.Parcel;
import android.os.Parcelable;

public class TCasCardInfo implements Parcelable {
    /**
     * Used by Proxy.getCardInfo, through createTypedArrayList, to rebuild each element from the
     * reply.
     */
    public static final Parcelable.Creator<TCasCardInfo> CREATOR = new Parcelable.Creator<TCasCardInfo>() {

        @Override // android.os.Parcelable.Creator
        public TCasCardInfo createFromParcel(Parcel parcel) {
            return new TCasCardInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public TCasCardInfo[] newArray(int size) {
            return new TCasCardInfo[size];
        }
    };
    public String cardId;
    public String cardManufacturerId;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public TCasCardInfo(String cardId, String cardManufacturerId) {
        this.cardId = cardId;
        this.cardManufacturerId = cardManufacturerId;
    }

    public String getCardId() {
        return this.cardId;
    }

    public String getCardManufacturerId() {
        return this.cardManufacturerId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardManufacturerId(String cardManufacturerId) {
        this.cardManufacturerId = cardManufacturerId;
    }

    @Override // java.lang.Object
    public String toString() {
        return "TCasCardInfo{cardId=" + this.cardId + "', cardManufacturerId=" + this.cardManufacturerId + "'}";
    }

    /**
     * Writes cardId and then cardManufacturerId; the Parcel constructor reads them in the same
     * order, and swapping either side would silently exchange the two values.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        dest.writeString(this.cardManufacturerId);
    }

    /**
     * Either field can come back null, since readString returns null for a null string written on
     * the other side.
     */
    protected TCasCardInfo(Parcel in) {
        this.cardId = in.readString();
        this.cardManufacturerId = in.readString();
    }
}
