/*
 * Reports Unicable support and the user-band state as four ints, returned by
 * TSatManager.getUnicableConfig. The fields are public, so code can bypass the setters and write
 * them directly. Parceling writes isSupported, available, pinCode and inUse in that order, and the
 * Parcel constructor reads them back the same way.
 */
package com.ralsadex.dtv.satellite;

import android.os.Parcel;
import android.os.Parcelable;

public class TUnicableConfig implements Parcelable {
    /**@hide*/
    public int isSupported;
    /**@hide*/
    public int available;
    /**@hide*/
    public int  pinCode;
    /**@hide*/
    public int  inUse;

    /**
     * Argument order matches the parcel order.
     */
    public TUnicableConfig(int isSupported, int available, int pinCode, int inUse) {
        this.isSupported = isSupported;
        this.available = available;
        this.pinCode = pinCode;
        this.inUse = inUse;
    }

    public int getAvailable() {
        return available;
    }

    public int getInUse() {
        return inUse;
    }

    /**
     * An int, not a boolean; the value is passed through as received.
     */
    public int getIsSupported() {
        return isSupported;
    }

    public int getPinCode() {
        return pinCode;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setInUse(int inUse) {
        this.inUse = inUse;
    }

    public void setIsSupported(int isSupported) {
        this.isSupported = isSupported;
    }

    public void setPinCode(int pinCode) {
        this.pinCode = pinCode;
    }

    @Override
    public String toString() {
        // The log label reads TSatelliteUbInfo, not the class name, so a log search for this class
        // name will not find these lines.
        return "TSatelliteUbInfo{" + "isSupported=" + isSupported + ", available=" + available
                + ", pincode=" + pinCode + ", inUse=" + inUse + '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four ints in field order; the Parcel constructor reads them back in the same sequence.
        dest.writeInt(this.isSupported);
        dest.writeInt(this.available);
        dest.writeInt(this.pinCode);
        dest.writeInt(this.inUse);
    }

    /**@hide*/
    public TUnicableConfig() {
    }

    /**@hide*/
    protected TUnicableConfig(Parcel in) {
        // Must mirror writeToParcel; moving one read shifts every later field.
        this.isSupported = in.readInt();
        this.available = in.readInt();
        this.pinCode = in.readInt();
        this.inUse = in.readInt();
    }

    /**@hide*/
    public static final Creator<TUnicableConfig> CREATOR = new Creator<TUnicableConfig>() {
        @Override
        public TUnicableConfig createFromParcel(Parcel source) {
            // Used by the binder when getUnicableConfig returns.
            return new TUnicableConfig(source);
        }

        @Override
        public TUnicableConfig[] newArray(int size) {
            return new TUnicableConfig[size];
        }
    };
}
