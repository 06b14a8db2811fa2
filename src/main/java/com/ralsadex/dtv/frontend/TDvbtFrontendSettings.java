/*
 * Holds terrestrial (DVB-T) tuning parameters on top of the base type, standard and frequency:
 * bandwidth, QAM, PLP mode, PLP ID and PLP group ID. Calling build() on a Builder routes through
 * the private constructor, which stamps TYPE_DVBT as the type. Parcels carry type, standard and
 * frequency, then bandwidth, QAM, PLP mode, PLP ID and PLP group ID. writeToParcel, readFromParcel
 * and both Parcel constructors depend on that exact order.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Dvbt frontend settings.
 * @see TFrontendSettings
 */
public class TDvbtFrontendSettings extends TFrontendSettings {
    /**
     * Create Builder to construct TDvbtFrontendSettings.
     *
     * @return builder used to construct TDvbtFrontendSettings
     */
    @NonNull
    public static Builder builder() {
        // Every field of the new Builder starts at 0.
        return new Builder();
    }

    /**
     * A private constructor. Will be initialized from within
     * the inner {@link Builder}.
     */
    private TDvbtFrontendSettings(int version, int freq,
            int bandwidth, int qam, int plpMode, int plpId, int plpGroupId) {
        // The version argument is stored as the base standard field, so getStandard() returns it.
        super(TYPE_DVBT, version, freq);
        mBandwidth = bandwidth;
        mQam = qam;
        mPlpMode = plpMode;
        mPlpId = plpId;
        mPlpGroupId = plpGroupId;
    }

    /**
     * Expects the type int still in the parcel; the parent reads it along with standard and
     * frequency.
     */
    protected TDvbtFrontendSettings(Parcel in) {
        super(in);
        mBandwidth = in.readInt();
        mQam = in.readInt();
        mPlpMode = in.readInt();
        mPlpId = in.readInt();
        mPlpGroupId = in.readInt();
    }

    /**
     * Called by the base CREATOR after it has read the type, so the parcel position is already
     * past it.
     */
    protected TDvbtFrontendSettings(Parcel in, int frontendType) {
        super(in, frontendType);
        mBandwidth = in.readInt();
        mQam = in.readInt();
        mPlpMode = in.readInt();
        mPlpId = in.readInt();
        mPlpGroupId = in.readInt();
    }

    /**
     * @return The bandwidth in the settings object.
     */
    public int getBandwidth() {
        return mBandwidth;
    }

    /**
     * @return The PLP group ID in the settings object.
     */
    public int getPlpGroupId() {
        return mPlpGroupId;
    }

    /**
     * @return The PLP ID in the settings object.
     */
    public int getPlpId() {
        return mPlpId;
    }

    /**
     * @return The PLP mode in the settings object.
     */
    public int getPlpMode() {
        return mPlpMode;
    }

    /**
     * @return The QAM in the settings object.
     */
    public int getQam() {
        return mQam;
    }

    /**
     * Reads a parcel that starts with the type int, as written by writeToParcel, through the
     * single-argument constructor.
     */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR
            = new Parcelable.Creator<TFrontendSettings>() {
        @Override
        public TFrontendSettings createFromParcel(Parcel in) {
            return new TDvbtFrontendSettings(in);
        }

        @Override
        public TFrontendSettings[] newArray(int size) {
            return new TDvbtFrontendSettings[size];
        }
    };

    @Override
    public void readFromParcel(Parcel in){
        // Restores every field, type included, in the order writeToParcel writes them.
        mFrontendType = in.readInt();
        mStandard = in.readInt();
        mFrequency = in.readInt();
        mBandwidth = in.readInt();
        mQam = in.readInt();
        mPlpMode = in.readInt();
        mPlpId = in.readInt();
        mPlpGroupId = in.readInt();
    }

    @Override
    public String toString() {
        return "TDvbtFrontendSettings{"
                + "mBandwidth="
                + mBandwidth
                + ", mQam="
                + mQam
                + ", mPlpMode="
                + mPlpMode
                + ", mPlpId="
                + mPlpId
                + ", mPlpGroupId="
                + mPlpGroupId
                + ", mFrontendType="
                + mFrontendType
                + ", mStandard="
                + mStandard
                + ", mFrequency="
                + mFrequency
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three leading base ints let the base CREATOR dispatch on TYPE_DVBT and then resume
        // with the five DVB-T ints.
        dest.writeInt(mFrontendType);
        dest.writeInt(mStandard);
        dest.writeInt(mFrequency);
        dest.writeInt(mBandwidth);
        dest.writeInt(mQam);
        dest.writeInt(mPlpMode);
        dest.writeInt(mPlpId);
        dest.writeInt(mPlpGroupId);
    }

    /**
     * Builder is used to construct TDvbtFrontendSettings
     */
    public static class Builder {
        /**
         * Fields default to 0, which for PLP mode is PLP_MODE_UNDEFINED and for bandwidth is
         * BANDWIDTH_UNDEFINED.
         */
        private int mFreq;
        private int mBandwidth;
        private int mPlpMode;
        private int mPlpId;
        private int mQam;
        private int mStandard;
        private int mPlpGroupId;

        /**
         * Set Bandwidth.
         */
        public Builder setBandwidth(int bandwidth) {
            mBandwidth = bandwidth;
            return this;
        }

        /**
         * Set Frequency. Frequency (kHz) of the channel.
         *
         * The default value is: 0
         */
        public Builder setFreq(int freq) {
            mFreq = freq;
            return this;
        }

        /**
         * Set PLP Group Id.PLP group ID to be demuxed.
         */
        public Builder setPlpGroupId(int plpGroupId) {
            mPlpGroupId = plpGroupId;
            return this;
        }

        /**
         * Set PLP Id.
         */
        public Builder setPlpId(int plpId) {
            mPlpId = plpId;
            return this;
        }

        /**
         * Set PLP Mode.
         */
        public Builder setPlpMode(int plpMode) {
            mPlpMode = plpMode;
            return this;
        }

        public Builder setQam(int qam) {
            mQam = qam;
            return this;
        }

        public Builder setStandard(int standard) {
            mStandard = standard;
            return this;
        }

        @NonNull
        public TDvbtFrontendSettings build() {
            // Argument order must match the private constructor: standard, frequency, bandwidth,
            // QAM, PLP mode, PLP ID, PLP group ID. No value is checked.
            return new TDvbtFrontendSettings(mStandard, mFreq,
                                            mBandwidth, mQam, mPlpMode, mPlpId, mPlpGroupId);
        }
    }

    /**
     * PLP mode codes for setPlpMode; an unset Builder yields PLP_MODE_UNDEFINED.
     */
    public static final int PLP_MODE_UNDEFINED = 0;
    public static final int PLP_MODE_AUTO = 1;
    public static final int PLP_MODE_MANUAL = 2;

    /** @hide */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlpMode {}

    static final String TAG = "DvbtFrontendSettings";

    /**
     * Public and writable, so values can be changed directly after build().
     */
    public int mBandwidth;
    public int mQam;
    public int mPlpMode;
    public int mPlpId;
    public int mPlpGroupId;
}
