/*
 * Pairs an href string with an image address. Android Parcelable support writes href then imageUrl
 * and reads them back in the same order through CREATOR.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsRelatedInfo implements Parcelable {
    public String href;
    public String imageUrl;

    public TMdsRelatedInfo(String href, String imageUrl) {
        this.href = href;
        this.imageUrl = imageUrl;
    }

    public String getHref() {
        return this.href;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "TMdsRelatedInfo{" +
                "href='" + href + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both fields are strings, so writing them in a different order from the Parcel constructor
     * would silently swap href and imageUrl rather than fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.href);
        dest.writeString(this.imageUrl);
    }

    /**
     * Leaves both fields null.
     */
    public TMdsRelatedInfo() {
    }

    protected TMdsRelatedInfo(Parcel in) {
        this.href = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Factory Android looks up under the name CREATOR. newArray returns a null-filled array of the
     * requested size.
     */
    public static final Parcelable.Creator<TMdsRelatedInfo> CREATOR = new Parcelable.Creator<TMdsRelatedInfo>() {
        @Override
        public TMdsRelatedInfo createFromParcel(Parcel source) {
            return new TMdsRelatedInfo(source);
        }

        @Override
        public TMdsRelatedInfo[] newArray(int size) {
            return new TMdsRelatedInfo[size];
        }
    };
}
