/*
 * Holds one satellite's LNB and tuning setup as eleven ints plus a name, and carries it across the
 * binder for TSatManager's getSatelliteInfo, getSatelliteListByOperator and setSatelliteInfo. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them, and CREATOR
 * depends on that constructor. Getters and setters store and return values as given, with no range
 * check against TSatManager's constant groups.
 */
package com.ralsadex.dtv.satellite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * satellite info
 */
public class TSatelliteInfo implements Parcelable {
    /**@hide*/
    protected int satelliteId;
    /**@hide*/
    protected int isSelect;

    /**@hide*/
    protected int lnbPower;
    /**@hide*/
    protected int lnbFreqType;
    /**@hide*/
    protected int satellitePos;
    /**@hide*/
    protected int diseqcInput;
    /**@hide*/
    protected int tone22KHz;
    /**@hide*/
    protected int toneBurst;
    /**@hide*/
    protected int scanFreq;
    /**@hide*/
    protected String satelliteName;
    /**@hide*/
    protected int symbolRate;
    /**@hide*/
    protected int polarization;

    /**
     * Argument order differs from both field order and parcel order: the name comes second here
     * but is written last to the parcel, and satellitePos comes before lnbFreqType. Callers must
     * pass by position with care, because every other argument is an int and a swap still
     * compiles.
     */
    public TSatelliteInfo(int satelliteId, String satelliteName, int isSelect, int lnbPower,
                          int satellitePos,
                          int lnbFreqType, int diseqcInput, int tone22KHz, int toneBurst,
                          int scanFreq, int symbolRate, int polarization) {
        this.lnbPower = lnbPower;
        this.satellitePos = satellitePos;
        this.lnbFreqType = lnbFreqType;
        this.satelliteId = satelliteId;
        this.isSelect = isSelect;
        this.diseqcInput = diseqcInput;
        this.tone22KHz = tone22KHz;
        this.toneBurst = toneBurst;
        this.scanFreq = scanFreq;
        this.symbolRate = symbolRate;
        this.polarization = polarization;
        this.satelliteName = satelliteName;
    }

    /**
     * Holds a raw int; TSatManager's DISEQC_COM_DISABLE to DISEQC_COM_D (0 to 4) are the matching
     * codes, and nothing here rejects other values.
     */
    public int getDiseqcInput() {
        return diseqcInput;
    }

    /**
     * An int, not a boolean, so any non-zero value is kept exactly as the service sent it.
     */
    public int getIsSelect() {
        return isSelect;
    }

    /**
     * A code, not a frequency in MHz: for example LNB_FREQ_9750 is 4, and the dual-band codes such
     * as LNB_FREQ_9750_10600 run from 13 to 18.
     */
    public int getLnbFreqType() {
        return lnbFreqType;
    }

    /**
     * Compare with LNB_POWER_OFF (0) and LNB_POWER_ON (1).
     */
    public int getLnbPower() {
        return lnbPower;
    }

    /**
     * Gets polarization.
     * @return polarization.
     */
    public int getPolarization() {
        return polarization;
    }

    public int getSatelliteId() {
        return satelliteId;
    }

    public String getSatelliteName() {
        return satelliteName;
    }

    /**
     * Compare with SAT_POSITION_UNDEF (0) through SAT_POSITION_D (4); 0 means no position is set.
     */
    public int getSatellitePos() {
        return satellitePos;
    }

    public int getScanFreq() {
        return scanFreq;
    }

    /**
     * Gets symbol rate.
     * @return symbol rate.
     */
    public int getSymbolRate() {
        return symbolRate;
    }

    /**
     * SAT_22KSWITCH_OFF is 2, not 0, because 0 is SAT_22KSWITCH_AUTO, so a zero here does not mean
     * the tone is off.
     */
    public int getTone22KHz() {
        return tone22KHz;
    }

    /**
     * Compare with SAT_TONE_BURST_DISABLE (0), SAT_TONE_BURST_A (1) and SAT_TONE_BURST_B (2).
     */
    public int getToneBurst() {
        return toneBurst;
    }

    public void setDiseqcInput(int diseqcInput) {
        this.diseqcInput = diseqcInput;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setLnbFreqType(int lnbFreqType) {
        this.lnbFreqType = lnbFreqType;
    }

    public void setLnbPower(int lnbPower) {
        this.lnbPower = lnbPower;
    }

    public void setPolarization(int polarization) {
        this.polarization = polarization;
    }

    public void setSatelliteId(int satelliteId) {
        this.satelliteId = satelliteId;
    }

    /**
     * Sets satellite name.
     * @param satelliteName satellite name.
     */
    public void setSatelliteName(String satelliteName) {
        this.satelliteName = satelliteName;
    }

    public void setSatellitePos(int satellitePos) {
        this.satellitePos = satellitePos;
    }

    public void setScanFreq(int scanFreq) {
        this.scanFreq = scanFreq;
    }

    /**
     * Sets symbol rate.
     * @param symbolRate symbol rate.
     */
    public void setSymbolRate(int symbolRate) {
        this.symbolRate = symbolRate;
    }

    public void setTone22KHz(int tone22KHz) {
        this.tone22KHz = tone22KHz;
    }

    public void setToneBurst(int toneBurst) {
        this.toneBurst = toneBurst;
    }

    @Override
    public String toString() {
        return "TSatelliteInfo{satelliteId=" + satelliteId + ", satelliteName='"
                + satelliteName + "', isSelect=" + isSelect + ", lnbPower=" + lnbPower + ", "
                + "lnbFreqType=" + lnbFreqType + ", satellitePos=" + satellitePos + ", "
                + "diseqcInput=" + diseqcInput + ", tone22KHz=" + tone22KHz + ", toneBurst="
                + toneBurst + ", scanFreq=" + scanFreq + ", symbolRate=" + symbolRate + ", "
                + "polarization="
                + polarization + '}';
    }

    /**@hide*/
    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and a string, with no file descriptors.
        return 0;
    }

    /**@hide*/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eleven ints, then the name; this order is the wire format shared with the Parcel
        // constructor below.
        dest.writeInt(this.lnbPower);
        dest.writeInt(this.satellitePos);
        dest.writeInt(this.lnbFreqType);
        dest.writeInt(this.satelliteId);
        dest.writeInt(this.isSelect);
        dest.writeInt(this.diseqcInput);
        dest.writeInt(this.tone22KHz);
        dest.writeInt(this.toneBurst);
        dest.writeInt(this.scanFreq);
        dest.writeInt(this.symbolRate);
        dest.writeInt(this.polarization);
        // Parcel.writeString accepts null, so an unnamed satellite is sent as null and read back
        // as null.
        dest.writeString(this.satelliteName);
    }

    /**@hide*/
    public TSatelliteInfo() {
    }

    /**@hide*/
    protected TSatelliteInfo(Parcel in) {
        // Reads in the same order as writeToParcel. If one line is moved on either side, every
        // later field takes its neighbour's value, and the name read picks up the wrong bytes.
        this.lnbPower = in.readInt();
        this.satellitePos = in.readInt();
        this.lnbFreqType = in.readInt();
        this.satelliteId = in.readInt();
        this.isSelect = in.readInt();
        this.diseqcInput = in.readInt();
        this.tone22KHz = in.readInt();
        this.toneBurst = in.readInt();
        this.scanFreq = in.readInt();
        this.symbolRate = in.readInt();
        this.polarization = in.readInt();
        this.satelliteName = in.readString();
    }

    /**@hide*/
    public static final Creator<TSatelliteInfo> CREATOR = new Creator<TSatelliteInfo>() {
        @Override
        public TSatelliteInfo createFromParcel(Parcel source) {
            // Used by the binder when it unmarshals a returned TSatelliteInfo or a List of them.
            return new TSatelliteInfo(source);
        }

        @Override
        public TSatelliteInfo[] newArray(int size) {
            return new TSatelliteInfo[size];
        }
    };
}
