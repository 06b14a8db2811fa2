package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ATSC3 settings: modulation, bandwidth and demodulator output format after the base fields.
 * Unlike the DTMB, DVB-C, analog and ATSC-C/T classes, it leaves the base part of the parcel to
 * the superclass.
 */
public class TAtsc3FrontendSettings extends TFrontendSettings{

    static final String TAG = "Atsc3FrontendSettings";
    /**
     * Declared on the base type. newArray still builds a TAtsc3FrontendSettings[], so storing
     * another subclass in that array throws ArrayStoreException.
     */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR = new Parcelable.Creator<TFrontendSettings>() {
        public TFrontendSettings createFromParcel(Parcel source) {

            return new TAtsc3FrontendSettings(source);
        }

        public TFrontendSettings[] newArray(int size) {

            return new TAtsc3FrontendSettings[size];
        }
    };

    public int mModulation;
    public int mBandwidth;
    public int mDemodOutputFormat;

    public int getModulation() {

        return this.mModulation;
    }

    public int getBandwidth() {

        return this.mBandwidth;
    }

    public int getDemodOutputFormat() {

        return this.mDemodOutputFormat;
    }

    /**
     * Create a builder for {@link TAtsc3FrontendSettings}.
     */
    @NonNull
    public static Builder builder(){

        return new Builder();
    }

    /**
     * Builder for {@link TAtsc3FrontendSettings}.
     */

    public static class Builder{
        /**
         * Every builder field starts at 0 when its setter isn't called. For the output format, 0
         * is DEMOD_OUTPUT_FORMAT_UNDEFINED.
         */
        private int mFreq;
        private int mModulation;
        private int mBandwidth;
        private int mDemodOutputFormat;

        /**
         * Set the frequency of the ATSC3 frontend.
         *
         * @return the same builder instance.
         * @hide
         */
        @NonNull
        public Builder setFreq(int freq) {
            mFreq = freq;
            return this;
        }

        /**
         * Set the modulation of the ATSC3 frontend.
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
         * Set the bandwidth of the ATSC3 frontend.
         *
         * @return the same builder instance.
         * @hide
         */
        @NonNull
        public Builder setBandwidth(int bandwidth) {
            mBandwidth = bandwidth;
            return this;
        }

        /**
         * Set the demodulator output format of the ATSC3 frontend.
         *
         * @return the same builder instance.
         * @hide
         */
        @NonNull
        public Builder setDemodOutputFormat(int demodOutputFormat) {
            mDemodOutputFormat = demodOutputFormat;
            return this;
        }

        /**
         * Build {@link TAtsc3FrontendSettings}.
         *
         * @return the {@link TAtsc3FrontendSettings} object with the values set by the builder
         * @hide
         */
        @NonNull
        public TAtsc3FrontendSettings build() {
            // Builds a fresh object per call. The values are plain ints, so later setter calls
            // don't change objects already built.
            return new TAtsc3FrontendSettings(
                    mFreq, mModulation, mBandwidth, mDemodOutputFormat);
        }
    }

    /**
     * @hide
     */

    public void readFromParcel(Parcel in) {
        // The base fields come first through super.readFromParcel. The three reads after it must
        // follow the order used by writeToParcel.
        super.readFromParcel(in);
        mModulation = in.readInt();
        mBandwidth = in.readInt();
        mDemodOutputFormat = in.readInt();
    }

    /**
     * @hide
     */

    public String toString() {
        String desc =
                "TAtsc3FrontendSettings{" + "freq=" + mFrequency +
                        "mModulation=" + mModulation +
                        ", mBandwidth=" + mBandwidth +
                        ", mDemodOutputFormat=" + mDemodOutputFormat +
                        "}";
        return desc;
    }

    /**
     * @hide
     */

    public void writeToParcel(Parcel dest, int flags) {
        // The order is modulation, bandwidth, output format. readFromParcel and both Parcel
        // constructors read in this same order.
        super.writeToParcel(dest, flags);
        dest.writeInt(mModulation);
        dest.writeInt(mBandwidth);
        dest.writeInt(mDemodOutputFormat);
    }

    private TAtsc3FrontendSettings(
            int freq, int modulation,
            int bandwidth, int demodOutputFormat) {
        // frontend type 4 (ATSC3), standard 0 (undefined)
        super(4, 0, freq);
        mModulation = modulation;
        mBandwidth = bandwidth;
        mDemodOutputFormat = demodOutputFormat;
    }


    /**
     * Relies on super(in) consuming the same base ints that super.writeToParcel wrote.
     */
    protected TAtsc3FrontendSettings(Parcel in) {

        super(in);
        mModulation = in.readInt();
        mBandwidth = in.readInt();
        mDemodOutputFormat = in.readInt();
    }

    protected TAtsc3FrontendSettings(Parcel in, int status) {
        super(in,status);
        mModulation = in.readInt();
        mBandwidth = in.readInt();
        mDemodOutputFormat = in.readInt();
    }

    /**
     * Source retention only: the annotation is dropped at compile time and checks nothing at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DemodOutputFormat {}

    // Possible values for field 'demodOutputFormat' below.
    public static final int DEMOD_OUTPUT_FORMAT_UNDEFINED = 0;
    public static final int DEMOD_OUTPUT_FORMAT_ATSC3_LINKLAYER_PACKET = 1;
    public static final int DEMOD_OUTPUT_FORMAT_BASEBAND_PACKET = 2;



}
