/*
 * Stores a video stream's horizontal value, vertical value and aspect ratio code as three mutable
 * ints that can cross processes in a Parcel. TMdsAttributes holds one of these and parcels it as a
 * nested object.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Video attribute information in video segment of MDS table
 */
public class TMdsAttrVideo implements Parcelable {
    public int horizontal;
    public int vertical;
    public int aspectRatio;

    /**
     * Arguments go in horizontal, vertical, aspectRatio order; all three are ints, so a swap is
     * not caught when compiling.
     */
    public TMdsAttrVideo(int horizontal, int vertical, int aspectRatio) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.aspectRatio = aspectRatio;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public int getVertical() {
        return vertical;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    @Override
    public String toString() {
        return "TMdsAttrVideo{" +
                "horizontal=" + horizontal +
                ", vertical=" + vertical +
                ", aspectRatio=" + aspectRatio +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three ints in a fixed order; the Parcel constructor reads them back in this same order.
        dest.writeInt(this.horizontal);
        dest.writeInt(this.vertical);
        dest.writeInt(this.aspectRatio);
    }

    /**
     * All three values start at 0.
     */
    public TMdsAttrVideo() {
    }

    protected TMdsAttrVideo(Parcel in) {
        this.horizontal = in.readInt();
        this.vertical = in.readInt();
        this.aspectRatio = in.readInt();
    }

    /**
     * TMdsAttributes reaches this through readParcelable with this class's loader.
     */
    public static final Creator<TMdsAttrVideo> CREATOR = new Creator<TMdsAttrVideo>() {
        @Override
        public TMdsAttrVideo createFromParcel(Parcel source) {
            return new TMdsAttrVideo(source);
        }

        @Override
        public TMdsAttrVideo[] newArray(int size) {
            return new TMdsAttrVideo[size];
        }
    };
}
