/*
 * Pairs a Unicable band index with its frequency value, and is the element type of the list from
 * TSatManager.getUnicableBandFreqList. Writes go through TSatManager.setUnicableBandFreq with
 * separate ints rather than this object. The parcel holds bandIndex, then bandFreq.
 */
package com.ralsadex.dtv.satellite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Satellite unicable band info.
 */
public class TUnicableBandInfo implements Parcelable {
    /**@hide*/
    private int bandIndex;
    /**@hide*/
    private int bandFreq;

    /**@hide*/
    public TUnicableBandInfo() {

    }

    /**
     * Returned unchanged from the parcel; this class does no unit conversion.
     */
    public int getBandFreq() {
        return bandFreq;
    }

    public int getBandIndex() {
        return bandIndex;
    }

    /**
     * @hide
     * @param bandFreq band freq.
     */
    public void setBandFreq(int bandFreq) {
        this.bandFreq = bandFreq;
    }

    public void setBandIndex(int bandIndex) {
        this.bandIndex = bandIndex;
    }

    @Override
    public String toString() {
        return "TUnicableBandInfo{" + "bandIndex=" + bandIndex + ", bandFreq=" + bandFreq + '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only two ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order bandIndex then bandFreq must match the Parcel constructor.
        dest.writeInt(this.bandIndex);
        dest.writeInt(this.bandFreq);
    }

    /**
     * @param bandIndex band index.
     * @param bandFreq band freq.
     * @hide
     */
    public TUnicableBandInfo(int bandIndex, int bandFreq) {
        this.bandIndex = bandIndex;
        this.bandFreq = bandFreq;
    }

    /**@hide*/
    protected TUnicableBandInfo(Parcel in) {
        // Mirrors writeToParcel; swapping these reads would swap the index and the frequency.
        this.bandIndex = in.readInt();
        this.bandFreq = in.readInt();
    }

    /**@hide*/
    public static final Creator<TUnicableBandInfo> CREATOR = new Creator<TUnicableBandInfo>() {
        @Override
        public TUnicableBandInfo createFromParcel(Parcel source) {
            // Used by the binder for each element of the band list.
            return new TUnicableBandInfo(source);
        }

        @Override
        public TUnicableBandInfo[] newArray(int size) {
            return new TUnicableBandInfo[size];
        }
    };
}
