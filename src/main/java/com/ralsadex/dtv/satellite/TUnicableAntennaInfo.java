/*
 * Describes the Unicable (single-cable) antenna setup as six ints, read through
 * TSatManager.getUnicableAntennaInfo and written back through setUnicableAntennaInfo. A caller
 * typically changes fields on the returned object with the setters and sends it back. Parceling
 * writes and reads the six ints in declaration order, and CREATOR rebuilds the object through the
 * Parcel constructor.
 */
package com.ralsadex.dtv.satellite;

import android.os.Parcel;
import android.os.Parcelable;

public class TUnicableAntennaInfo implements Parcelable {
    /**@hide*/
    protected int antennaType;
    /**@hide*/
    protected int bandCount;
    /**@hide*/
    protected int curBandIndex;
    /**@hide*/
    protected int curBandFreqIndex;
    /**@hide*/
    protected int curBandPin;
    /**@hide*/
    protected int biCommandEnable;

    /**
     * Arguments follow declaration and parcel order, so all six ints can be passed positionally in
     * the same sequence as writeToParcel.
     */
    public TUnicableAntennaInfo(int antennaType, int bandCount, int curBandIndex,
                                int curBandFreqIndex, int curBandPin, int biCommandEnable) {
        this.antennaType = antennaType;
        this.bandCount = bandCount;
        this.curBandIndex = curBandIndex;
        this.curBandFreqIndex = curBandFreqIndex;
        this.curBandPin = curBandPin;
        this.biCommandEnable = biCommandEnable;
    }

    /**
     * Compare with TSatManager's SATELLITE_ANTENNA_UNIVERSAL (0), SATELLITE_ANTENNA_SINGLE_CABLE
     * (1) and SATELLITE_ANTENNA_SINGLE_CABLE_2 (2).
     */
    public int getAntennaType() {
        return antennaType;
    }

    public int getBandCount() {
        return bandCount;
    }

    /**
     * An int flag, not a boolean; the value is passed through unchanged.
     */
    public int getBiCommandEnable() {
        return biCommandEnable;
    }

    public int getCurBandFreqIndex() {
        return curBandFreqIndex;
    }

    /**
     * Together with getAntennaType, gives the two values that
     * TSatManager.getUnicableBandFreqList(antennaType, curBandIndex) takes. Nothing here keeps it
     * below bandCount.
     */
    public int getCurBandIndex() {
        return curBandIndex;
    }

    public int getCurBandPin() {
        return curBandPin;
    }

    public void setAntennaType(int antennaType) {
        this.antennaType = antennaType;
    }

    public void setBandCount(int bandCount) {
        this.bandCount = bandCount;
    }

    public void setBiCommandEnable(int biCommandEnable) {
        this.biCommandEnable = biCommandEnable;
    }

    public void setCurBandFreqIndex(int curBandFreqIndex) {
        this.curBandFreqIndex = curBandFreqIndex;
    }

    public void setCurBandIndex(int curBandIndex) {
        this.curBandIndex = curBandIndex;
    }

    public void setCurBandPin(int curBandPin) {
        this.curBandPin = curBandPin;
    }

    @Override
    public String toString() {
        return "TUnicableAntennaInfo{"
                + "antennaType=" + antennaType
                + ", bandCount=" + bandCount
                + ", curBandIndex=" + curBandIndex
                + ", curBandFreqIndex=" + curBandFreqIndex
                + ", curBandPin=" + curBandPin
                + ", biCommandEnable=" + biCommandEnable
                + '}';
    }

    /**@hide*/
    @Override
    public int describeContents() {
        // Returns 0 because only ints are written.
        return 0;
    }

    /**@hide*/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six ints in declaration order; any added field must be appended on both the write
        // and read side at the same spot.
        dest.writeInt(this.antennaType);
        dest.writeInt(this.bandCount);
        dest.writeInt(this.curBandIndex);
        dest.writeInt(this.curBandFreqIndex);
        dest.writeInt(this.curBandPin);
        dest.writeInt(this.biCommandEnable);
    }

    /**@hide*/
    public TUnicableAntennaInfo() {

    }

    /**@hide*/
    protected TUnicableAntennaInfo(Parcel in) {
        // Reads in the write order. A missing read would shift every later field by one and leave
        // biCommandEnable at 0.
        this.antennaType = in.readInt();
        this.bandCount = in.readInt();
        this.curBandIndex = in.readInt();
        this.curBandFreqIndex = in.readInt();
        this.curBandPin = in.readInt();
        this.biCommandEnable = in.readInt();
    }

    /**@hide*/
    public static final Parcelable.Creator<TUnicableAntennaInfo> CREATOR = new Parcelable.Creator<TUnicableAntennaInfo>() {
        @Override
        public TUnicableAntennaInfo createFromParcel(Parcel source) {
            // Used by the binder when getUnicableAntennaInfo returns.
            return new TUnicableAntennaInfo(source);
        }

        @Override
        public TUnicableAntennaInfo[] newArray(int size) {
            return new TUnicableAntennaInfo[size];
        }
    };
}
