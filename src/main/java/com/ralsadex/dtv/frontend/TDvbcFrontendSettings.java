/*
 * Holds the settings for a DVB-C frontend: a modulation and symbol rate on top of the frontend
 * type, standard and frequency kept in base class fields. A Builder collects four values and
 * build() passes them to the private constructor, which fixes the frontend type at 5 but, unlike a
 * fixed standard of 0, takes the standard from the builder. Parcel transport writes and reads five
 * ints in the order type, standard, frequency, symbol rate, modulation, which differs from the
 * constructor's parameter order, so writeToParcel, readFromParcel and both Parcel constructors
 * must all keep symbol rate ahead of modulation.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TDvbcFrontendSettings extends TFrontendSettings{
    static final String TAG = "DvbcFrontendSettings";
    /**
     * Returns the object typed as the base class, built with the single-argument Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR = new Parcelable.Creator<TFrontendSettings>() {
        public TFrontendSettings createFromParcel(Parcel source) {

            return new TDvbcFrontendSettings(source);
        }

        public TFrontendSettings[] newArray(int size) {

            return new TDvbcFrontendSettings[size];
        }
    };

    public int mModulation;
    public int mSymbolrate;

    public int getModulation() {

        return this.mModulation;
    }

    public int getSymbolrate() {

        return this.mSymbolrate;
    }
    /**
     * Create a builder for {@link TDvbcFrontendSettings}.
     */
    @NonNull
    public static Builder builder() {

        return new Builder();
    }

    /**
     * Builder for {@link TDvbcFrontendSettings}.
     */

    public static class Builder {
        /**
         * All four fields start at 0, so build() with no setters called gives standard 0,
         * frequency 0, modulation 0 and symbol rate 0.
         */
        private int mFrequency;
        private int mModulation;
        private int mSymbolrate;
        private int mStandard;

        /**
         * Set the frequency of the DVBC frontend.
         *
         * @return the same builder instance.
         * @hide
         */
        @NonNull
        public Builder setFrequency(int frequency) {
            mFrequency = frequency;
            return this;
        }

        /**
         * Set the modulation of the DVBC frontend.
         *
         * @return the same builder instance.
         * @hide
         */
        @NonNull
        public Builder setModulation(int modulation) {
            mModulation = modulation;
            return this;
        }

        /**
         * Set the standard of the DVBC frontend.
         *
         * @return the same builder instance.
         * @hide
         */
        @NonNull
        public Builder setStandard(int standard) {
            mStandard = standard;
            return this;
        }

        /**
         * Set the symbolrate of the DVBC frontend.
         *
         * @return the same builder instance.
         * @hide
         */
        @NonNull
        public Builder setSymbolrate(int symbolrate) {
            mSymbolrate = symbolrate;
            return this;
        }

        /**
         * Build {@link TDvbcFrontendSettings}.
         *
         * @return a new {@link TDvbcFrontendSettings} instance.
         * @hide
         */
        @NonNull
        public TDvbcFrontendSettings build() {
            // The standard goes first to match the private constructor's parameter order; for
            // example, setFrequency(f), setModulation(m) and setSymbolrate(s) with no setStandard
            // call give the constructor (0, f, m, s) and then super(5, 0, f).
            return new TDvbcFrontendSettings(mStandard, mFrequency, mModulation, mSymbolrate);
        }
    }

    /**
     * @hide
     */

    public void readFromParcel(Parcel in) {
        // Symbol rate is read before modulation here, the same order writeToParcel writes them;
        // reading them in constructor order would swap the two values silently, since both are
        // ints.
        mFrontendType = in.readInt();
        mStandard = in.readInt();
        mFrequency = in.readInt();
        mSymbolrate = in.readInt();
        mModulation = in.readInt();
    }

    /**
     * @hide
     */

    public String toString() {
        String desc =
                "TDvbcFrontendSettings{"
                        + "mModulation="
                        + mModulation
                        + ", mSymbolrate="
                        + mSymbolrate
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
        // Continuing the builder example, this writes 5, 0, f, s, m; the flags argument is not
        // used.
        dest.writeInt(this.mFrontendType);
        dest.writeInt(this.mStandard);
        dest.writeInt(this.mFrequency);
        dest.writeInt(this.mSymbolrate);
        dest.writeInt(this.mModulation);
    }

    private TDvbcFrontendSettings(int standard,
            int frequency,
            int modulation, int symbolrate) {
        // frontend type 5 (DVB-C)
        super(5, standard, frequency);
        this.mModulation = modulation;
        this.mSymbolrate = symbolrate;
    }

    /**
     * After super(in), symbol rate is read first and modulation second, matching writeToParcel.
     */
    protected TDvbcFrontendSettings(Parcel in) {
        super(in);
        this.mSymbolrate = in.readInt();
        this.mModulation = in.readInt();
    }

    /**
     * Reads the same two trailing ints in the same order as the single-argument constructor;
     * status is only passed on to the base constructor.
     */
    protected TDvbcFrontendSettings(Parcel in, int status) {
        super(in,status);
        this.mSymbolrate = in.readInt();
        this.mModulation = in.readInt();
    }
}
