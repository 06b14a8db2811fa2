/*
 * Holds the settings for an ATSC-T frontend: a modulation and bandwidth on top of the frontend
 * type, standard and frequency kept in base class fields. A Builder collects the three values and
 * build() passes them to the private constructor, which fixes the frontend type at 2 and the
 * standard at 0. writeToParcel writes type, standard, frequency, modulation and bandwidth as five
 * ints, and readFromParcel reads them back in that same order, so both must stay in step.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

public class TAtsctFrontendSettings extends TFrontendSettings {

    static final String TAG = "AtsctFrontendSettings";
    public int mModulation;
    public int mBandwidth;

    /**
     * Returns objects typed as the base class; each call logs a debug line before building the
     * object from the Parcel constructor.
     */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR = new Parcelable.Creator<TFrontendSettings>() {
        public TFrontendSettings createFromParcel(Parcel source) {

            Log.d(TAG, "createFromParcel TAtscFrontendSettings");
            return new TAtsctFrontendSettings(source);
        }

        public TFrontendSettings[] newArray(int size) {

            return new TAtsctFrontendSettings[size];
        }
    };

    public int getModulation() {
        return this.mModulation;
    }

    public int getBandwidth() {
        return this.mBandwidth;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    private TAtsctFrontendSettings(int freq, int modulation, int bandwidth){
        // frontend type 2 (ATSC-T), standard 0 (undefined)
        super(2, 0, freq);
        this.mModulation = modulation;
        this.mBandwidth = bandwidth;
    }

    /**
     * After super(in), modulation is read before bandwidth, matching the order writeToParcel
     * writes them.
     */
    protected TAtsctFrontendSettings(Parcel in) {
        super(in);
        this.mModulation = in.readInt();
        this.mBandwidth = in.readInt();
    }

    /**
     * Reads the same trailing ints as the single-argument constructor; status only goes to the
     * base constructor.
     */
    protected TAtsctFrontendSettings(Parcel in, int status) {
        super(in,status);
        this.mModulation = in.readInt();
        this.mBandwidth = in.readInt();
    }

    /**
     * Overwrites every field of this object in writeToParcel order; a parcel with the ints in
     * another order would load wrong values silently.
     */
    protected void readFromParcel(Parcel in) {
        mFrontendType = in.readInt();
        mStandard = in.readInt();
        mFrequency = in.readInt();
        mModulation = in.readInt();
        mBandwidth = in.readInt();
    }

    public String toString() {
        String desc =
                "TAtsctFrontendSettings{" +
                        ", mModulation=" + mModulation +
                        ", mBandwidth=" + mBandwidth +
                        ", mFrontendType=" + mFrontendType +
                        ", mStandard=" + mStandard +
                        ", mFrequency=" + mFrequency +
                        "}";
        return desc;
    }

    /**
     * The flags argument is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mFrontendType);
        dest.writeInt(this.mStandard);
        dest.writeInt(this.mFrequency);
        dest.writeInt(this.mModulation);
        dest.writeInt(this.mBandwidth);
    }

    public static class Builder {
        /**
         * Unset fields stay 0, so build() with only setFreq called gives modulation 0 and
         * bandwidth 0.
         */
        private  int mFreq;
        private  int mModulation;
        private  int mBandwidth;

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
        public Builder setBandwidth(int bandwidth) {
            mBandwidth = bandwidth;
            return this;
        }

        @NonNull
        public TAtsctFrontendSettings build() {
            return new TAtsctFrontendSettings(mFreq, mModulation, mBandwidth);
        }
    }
}
