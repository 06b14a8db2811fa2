/*
 * Holds the settings for an ATSC-C frontend: a modulation and symbol rate on top of the frontend
 * type, standard and frequency kept in base class fields. Callers set values on a Builder and call
 * build(), which hands them to the private constructor, so a built object always carries frontend
 * type 3 and standard 0. For transport, writeToParcel writes five ints in a fixed order and
 * readFromParcel reads all five back in the same order, so the two must be changed together.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

public class TAtsccFrontendSettings extends TFrontendSettings{
    static final String TAG = "TAtsccFrontendSettings";
    public int mModulation;
    public int mSymbolrate;

    /**
     * Typed on the base class, so code that unparcels through it receives a TFrontendSettings;
     * each call logs a debug line and then builds the object with the single-argument Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR = new Parcelable.Creator<TFrontendSettings>() {
        public TFrontendSettings createFromParcel(Parcel source) {

            Log.d(TAG, "createFromParcel TAtscFrontendSettings");
            return new TAtsccFrontendSettings(source);
        }

        public TFrontendSettings[] newArray(int size) {

            return new TAtsccFrontendSettings[size];
        }
    };

    public int getModulation() {
        return this.mModulation;
    }

    public int getSymbolrate() {
        return this.mSymbolrate;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    private TAtsccFrontendSettings(int freq, int modulation, int symbolrate){
        // frontend type 3 (ATSC-C), standard 0 (undefined)
        super(3, 0, freq);
        this.mModulation = modulation;
        this.mSymbolrate = symbolrate;
    }

    /**
     * Modulation is read before symbol rate, the same order writeToParcel puts them after its
     * three base ints.
     */
    protected TAtsccFrontendSettings(Parcel in) {
        super(in);
        this.mModulation = in.readInt();
        this.mSymbolrate = in.readInt();
    }

    /**
     * Reads the same two trailing ints as the single-argument constructor; status is only passed
     * on to the base constructor.
     */
    protected TAtsccFrontendSettings(Parcel in, int status) {
        super(in,status);
        this.mModulation = in.readInt();
        this.mSymbolrate = in.readInt();
    }

    /**
     * Refills an existing object in the exact order writeToParcel uses; since every field is an
     * int, reading in another order would swap values without any error.
     */
    protected void readFromParcel(Parcel in) {
        mFrontendType = in.readInt();
        mStandard = in.readInt();
        mFrequency = in.readInt();
        mModulation = in.readInt();
        mSymbolrate = in.readInt();
    }

    public String toString() {
        String desc =
                "TAtsccFrontendSettings{" +
                        ", mModulation=" + mModulation +
                        ", mSymbolrate=" + mSymbolrate +
                        ", mFrontendType=" + mFrontendType +
                        ", mStandard=" + mStandard +
                        ", mFrequency=" + mFrequency +
                        "}";
        return desc;
    }

    /**
     * The flags argument is not used; only the five ints are written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mFrontendType);
        dest.writeInt(this.mStandard);
        dest.writeInt(this.mFrequency);
        dest.writeInt(this.mModulation);
        dest.writeInt(this.mSymbolrate);
    }

    public static class Builder {
        /**
         * Fields left unset stay 0, so calling build() without setFreq gives a frequency of 0.
         */
        private  int mFreq;
        private  int mModulation;
        private  int mSymbolrate;

        @NonNull
        public Builder setFreq(int freq) {
            mFreq = freq;
            return this;
        }

        @NonNull
        public Builder setModulation(int modulation) {
            mModulation = modulation;
            return this;
        }

        @NonNull
        public Builder setSymbolrate(int symbolrate) {
            mSymbolrate = symbolrate;
            return this;
        }

        /**
         * Each call creates a new settings object from the current builder values, so one builder
         * can produce several objects.
         */
        @NonNull
        public TAtsccFrontendSettings build() {
            return new TAtsccFrontendSettings(mFreq, mModulation, mSymbolrate);
        }
    }
}
