/*
 * Holds satellite (DVB-S) tuning parameters on top of the base type, standard and frequency, and
 * moves them across a Parcel. Callers fill a Builder and call build(), which fixes the frontend
 * type to TYPE_DVBS through the private constructor. Every parcel path uses one layout: type,
 * standard and frequency, then satellite ID, operator ID, polarization, symbol rate and
 * modulation. Because of that shared layout, writeToParcel, readFromParcel and both Parcel
 * constructors must change together.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Dvbs frontend settings.
 * @see TFrontendSettings
 */
public class TDvbsFrontendSettings extends TFrontendSettings {
    /**
     * Create Builder to construct TDvbsFrontendSettings.
     *
     * @return builder used to construct TDvbsFrontendSettings
     */
    @NonNull
    public static Builder builder() {
        // Each call returns a fresh Builder whose fields all start at 0.
        return new Builder();
    }

    public int getModulation() {
        return mModulation;
    }

    public int getOperateId() {
        return mOperateId;
    }

    public int getPolarization() {
        return mPolarization;
    }

    public int getSatelliteId() {
        return mSatelliteId;
    }

    public int getSymbolrate() {
        return mSymbolrate;
    }

    /**
     * Unlike the base CREATOR, this one hands the whole parcel to the single-argument constructor,
     * so the frontend type int must still be unread when it is called.
     */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR
            = new Parcelable.Creator<TFrontendSettings>() {
        @Override
        public TFrontendSettings createFromParcel(Parcel in) {
            return new TDvbsFrontendSettings(in);
        }

        @Override
        public TFrontendSettings[] newArray(int size) {
            return new TDvbsFrontendSettings[size];
        }
    };

    /**
     * Reads the full layout written by writeToParcel, including the leading type, and overwrites
     * every field; the read order must stay identical to the write order or values land in the
     * wrong fields.
     */
    @Override
    public void readFromParcel(Parcel in){
        mFrontendType = in.readInt();
        mStandard = in.readInt();
        mFrequency = in.readInt();
        mSatelliteId = in.readInt();
        mOperateId = in.readInt();
        mPolarization = in.readInt();
        mSymbolrate = in.readInt();
        mModulation = in.readInt();
    }

    @Override
    public String toString() {
        return "TDvbsFrontendSettings{"
                + "mSatelliteId="
                + mSatelliteId
                + ", mOperateId="
                + mOperateId
                + ", mPolarization="
                + mPolarization
                + ", mSymbolrate="
                + mSymbolrate
                + ", mModulation="
                + mModulation
                + ", mStandard="
                + mStandard
                + ", mFrontendType="
                + mFrontendType
                + ", mStandard="
                + mStandard
                + ", mFrequency="
                + mFrequency
                + '}';
    }

    /**
     * The first three ints repeat the base class layout, so either this class's CREATOR or the
     * base CREATOR can read the result; the base CREATOR consumes the type itself and dispatches
     * on TYPE_DVBS.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFrontendType);
        dest.writeInt(mStandard);
        dest.writeInt(mFrequency);
        dest.writeInt(mSatelliteId);
        dest.writeInt(mOperateId);
        dest.writeInt(mPolarization);
        dest.writeInt(mSymbolrate);
        dest.writeInt(mModulation);
    }

    /**
     * Builder is used to construct TDvbsFrontendSettings
     */
    public static class Builder {
        /**
         * All fields start at 0. For modulation, polarization and standard that equals
         * MODULATION_UNDEFINED, POLARIZE_HORIZONTAL and STANDARD_AUTO, which is how the defaults
         * named in the setter comments come about.
         */
        private int mFrequency;
        private int mSatelliteId;
        private int mOperateId;
        private int mPolarization;
        private int mSymbolrate;
        private int mModulation;
        private int mStandard;

        @NonNull
        public TDvbsFrontendSettings build() {
            // Builds from whatever has been set and checks no value; the Builder can be reused,
            // and later builds keep the earlier setter values.
            return new TDvbsFrontendSettings(mStandard,
                    mFrequency, mSatelliteId, mOperateId, mPolarization, mSymbolrate, mModulation);
        }

        /**
         * Set Frequency. Frequency (kHz) of the channel.
         *
         * The default value is: 0
         */
        public Builder setFrequency(int freq) {
            mFrequency = freq;
            return this;
        }

        /**
         * Set Modulation. Constellation used in this channel.
         *
         * The default value is: MODULATION_UNDEFINED
         */
        public Builder setModulation(int modulation) {
            mModulation = modulation;
            return this;
        }

        /**
         * Set Operate Id. Operator ID in this channel.
         *
         * The default value is: 0
         */
        public Builder setOperateId(int operateId) {
            mOperateId = operateId;
            return this;
        }

        /**
         * Set Polarization. Polarization of this channel.
         *
         * The default value is: POLARIZE_HORIZONTAL
         */
        public Builder setPolarization(int polarization) {
            mPolarization = polarization;
            return this;
        }

        /**
         * Set Satellite Id. Satellite ID in this channel.
         *
         * The default value is: 0
         */
        public Builder setSatelliteId(int satelliteId) {
            mSatelliteId = satelliteId;
            return this;
        }

        /**
         * Set Standard. DVBS or DVBS2 in this channel.
         *
         * The default value is: STANDARD_AUTO
         */
        public Builder setStandard(int standard) {
            mStandard = standard;
            return this;
        }

        /**
         * Set Symbolrate. Symbolrate in this channel.
         *
         * The default value is: 0
         */
        public Builder setSymbolrate(int symbolrate) {
            mSymbolrate = symbolrate;
            return this;
        }
    }

    /**
     * Polarization codes for setPolarization; 0 is also the value an unset Builder passes.
     */
    public static final int POLARIZE_HORIZONTAL = 0;
    public static final int POLARIZE_VERTICAL = 1;

    /** @hide */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SatPolarize {}

    /**
     * Reached only through Builder.build(); the parent receives TYPE_DVBS as the frontend type.
     */
    private TDvbsFrontendSettings(int standard,
            int freq, int satelliteId, int operateId, int polarize, int symbolRate, int modulation) {
        super(TYPE_DVBS, standard, freq);
        mSatelliteId = satelliteId;
        mOperateId = operateId;
        mPolarization = polarize;
        mSymbolrate = symbolRate;
        mModulation = modulation;
    }

    /**
     * The parent consumes type, standard and frequency, and then the five DVB-S ints follow in
     * write order.
     */
    protected TDvbsFrontendSettings(Parcel in) {
        super(in);
        mSatelliteId = in.readInt();
        mOperateId = in.readInt();
        mPolarization = in.readInt();
        mSymbolrate = in.readInt();
        mModulation = in.readInt();
    }

    /**
     * Used by the base CREATOR, which has already read the type int and passes it in, so the
     * parent reads only standard and frequency.
     */
    protected TDvbsFrontendSettings(Parcel in, int frontendType) {
        super(in, frontendType);
        mSatelliteId = in.readInt();
        mOperateId = in.readInt();
        mPolarization = in.readInt();
        mSymbolrate = in.readInt();
        mModulation = in.readInt();
    }

    static final String TAG = "DvbsFrontendSettings";

    /**
     * These fields are public and mutable, so callers can change them directly after build()
     * without going through the Builder.
     */
    public int mSatelliteId;
    public int mOperateId;
    public int mPolarization;
    public int mSymbolrate;
    public int mModulation;
}
