/*
 * Holds the settings for a DTMB frontend, which adds only a bandwidth to the frontend type,
 * standard and frequency kept in base class fields. A Builder collects frequency and bandwidth,
 * and build() passes them to the private constructor, which fixes the frontend type at 12 and the
 * standard at 0. For transport, writeToParcel writes four ints in the order type, standard,
 * frequency, bandwidth, and readFromParcel reads them back in the same order, so a change to one
 * needs the same change in the other.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TDtmbFrontendSettings extends TFrontendSettings {

    static final String TAG = "DtmbFrontendSettings";
    /**
     * Typed on the base class, so unparcelling through it returns a TFrontendSettings that is in
     * fact a DTMB settings object built by the single-argument Parcel constructor.
     */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR = new Parcelable.Creator<TFrontendSettings>() {
        public TFrontendSettings createFromParcel(Parcel source) {

            return new TDtmbFrontendSettings(source);
        }

        public TFrontendSettings[] newArray(int size) {

            return new TDtmbFrontendSettings[size];
        }
    };

    public int mBandwidth;

    public int getBandwidth() {

        return this.mBandwidth;
    }

    /**
     * Create a builder for {@link TDtmbFrontendSettings}.
     */
    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder for {@link TDtmbFrontendSettings}.
     */
    public static class Builder {
        /**
         * Both fields start at 0, so a builder with only setBandwidth called yields a frequency of
         * 0.
         */
        private int mFrequency;
        private int mBandwidth;

        /**
         * Set the frequency of the DTMB frontend.
         *
         * @return the same builder instance.
         *
         * @hide
         */
        @NonNull
        public Builder setFrequency(int frequency) {
            mFrequency = frequency;
            return this;
        }

        /**
         * Set the bandwidth of the DTMB frontend.
         *
         * @return the same builder instance.
         *
         * @hide
         */
        @NonNull
        public Builder setBandwidth(int bandwidth) {
            mBandwidth = bandwidth;
            return this;
        }

        /**
         * Build {@link TDtmbFrontendSettings}.
         *
         * @return a new {@link TDtmbFrontendSettings} instance.
         *
         * @hide
         */
        @NonNull
        public TDtmbFrontendSettings build() {
            // Creates a new object on each call from the builder's current values.
            return new TDtmbFrontendSettings(mFrequency, mBandwidth);
        }
    }

    /**
     * @hide
     */
    public void readFromParcel(Parcel in) {
        // Overwrites all four fields in the order writeToParcel uses; because every value is an
        // int, a mismatch in order would give wrong values without an error.
        mFrontendType = in.readInt();
        mStandard = in.readInt();
        mFrequency = in.readInt();
        mBandwidth = in.readInt();
    }

    /**
     * @hide
     */
    public String toString() {
        String desc =
                "TDtmbFrontendSettings{"
                        + "mBandwidth="
                        + mBandwidth
                        + ", mFrontendType="
                        + mFrontendType
                        + ", mStandard="
                        + mStandard
                        + ", mFrequency="
                        + mFrequency
                        + "}";
        return desc;
    }

    /**
     * @hide
     */
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used; only four ints are written.
        dest.writeInt(this.mFrontendType);
        dest.writeInt(this.mStandard);
        dest.writeInt(this.mFrequency);
        dest.writeInt(this.mBandwidth);
    }

    private TDtmbFrontendSettings(int frequency, int bandwidth) {

        // frontend type 12 (DTMB), standard 0 (undefined)
        super(12, 0, frequency);
        this.mBandwidth = bandwidth;
    }

    /**
     * Only the bandwidth is read here, after super(in); it is the last int that writeToParcel
     * writes.
     */
    protected TDtmbFrontendSettings(Parcel in) {
        super(in);
        this.mBandwidth = in.readInt();
    }

    /**
     * Reads the same trailing int as the single-argument constructor; status is only passed on to
     * the base constructor.
     */
    protected TDtmbFrontendSettings(Parcel in, int status) {
        super(in,status);
        this.mBandwidth = in.readInt();
    }
}
