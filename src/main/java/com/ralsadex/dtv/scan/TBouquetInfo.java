/*
 * Carries a bouquet's numeric id and name across Binder. writeToParcel sends the id and then the
 * name, and the Parcel constructor reached through CREATOR reads them back in that same order.
 */
package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class TBouquetInfo implements Parcelable {
    public static final Creator<TBouquetInfo> CREATOR = new Creator<TBouquetInfo>() {
        public TBouquetInfo createFromParcel(Parcel in) {
            return new TBouquetInfo(in);
        }

        public TBouquetInfo[] newArray(int size) {
            return new TBouquetInfo[size];
        }
    };
    private int mId;
    private String mName;

    /**
     * Starts with id 0 and an empty name rather than null.
     */
    public TBouquetInfo() {
        this.mId = 0;
        this.mName = "";
    }

    public int getId() {
        return this.mId;
    }

    public String getName() {
        return this.mName;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.mName);
    }

    public int describeContents() {
        return 0;
    }

    public TBouquetInfo(int id, String name) {
        this.mId = id;
        this.mName = name;
    }

    /**
     * Reads must stay in the same order as writeToParcel: int first, then string.
     */
    protected TBouquetInfo(Parcel in) {
        this.mId = in.readInt();
        this.mName = in.readString();
    }
}
