package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Analog tuning settings: signal type, end frequency, fine-tune mode and fine-tune channel on top
 * of the base fields. The parcel holds seven ints in this order: type, standard, frequency,
 * sigType, endFrequency, fineTuneMode, fineChannelNumber.
 */
public class TAnalogFrontendSettings extends TFrontendSettings{
    static final String TAG = "AnalogFrontendSettings";
    /**
     * Declared on the base type so every frontend can be unparceled the same way. newArray still
     * builds a TAnalogFrontendSettings[], so storing another subclass in that array throws
     * ArrayStoreException.
     */
    public static final Parcelable.Creator<TFrontendSettings> CREATOR = new Parcelable.Creator<TFrontendSettings>() {
        public TFrontendSettings createFromParcel(Parcel source) {

            return new TAnalogFrontendSettings(source);
        }

        public TFrontendSettings[] newArray(int size) {

            return new TAnalogFrontendSettings[size];
        }
    };


    public int mEndFrequency = 0;
    public int mSigType = SIGNAL_TYPE_SECAM;
    /**
     * Defaults to FINE_TUNE_MODE_MAX (2), which is neither UP nor DOWN.
     */
    private int mFineTuneMode = FINE_TUNE_MODE_MAX;
    private int mFineChannelNumber = -1;

    /** @hide */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FineTuneMode {}

    // Possible values for field 'fineTuneMode' below.
    public static final int FINE_TUNE_MODE_UP = 0;
    public static final int FINE_TUNE_MODE_DOWN = 1;
    public static final int FINE_TUNE_MODE_MAX = 2;

    /**
     * @hide
     */

    public int getEndFrequency() {

        return this.mEndFrequency;
    }

    public int getSigType() {

        return this.mSigType;
    }

    public int getFineTuneMode() {

        return this.mFineTuneMode;
    }

    public int getFineChannelNumber() {

        return this.mFineChannelNumber;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SignalType {}

    // Possible values for field 'signalType' below.
    public static final int SIGNAL_TYPE_PAL = 0;
    public static final int SIGNAL_TYPE_NTSC = 1;
    public static final int SIGNAL_TYPE_SECAM = 2;
    public static final int SIGNAL_TYPE_NTSC_443 = 3;
    public static final int SIGNAL_TYPE_PAL_M = 4;
    public static final int SIGNAL_TYPE_PAL_N = 5;
    public static final int SIGNAL_TYPE_PAL_60 = 6;
    public static final int SIGNAL_TYPE_UNDEFINED = 7;
    public static final int SIGNAL_TYPE_AUTO = 8;

    /**
     * Create a builder for {@link TAnalogFrontendSettings}.
     */
    @NonNull
    public static Builder builder(){

        return new Builder();
    }

    /**
     * Builder for {@link TAnalogFrontendSettings}.
     */

    public static class Builder{

        private int mEndFrequency = 0;
        private int mSigType = SIGNAL_TYPE_AUTO;
        /**
         * Stays 0 if setStartFreq is never called, and is passed to the superclass as the
         * frequency.
         */
        private int mFrequency;
        private int mFineTuneMode = FINE_TUNE_MODE_MAX;
        private int mFineChannelNumber = -1;

        /**
         * Constructs a new {@link TAnalogFrontendSettings.Builder}.
         *
         * @hide
         */
        public Builder() {
        }

        /**
         * Set the end frequency of the Analog frontend. By default, the end frequency is 0.
         *
         * @return the same builder instance.
         *
         * @hide
         */
        @NonNull
        public Builder setEndFreq(int endFreq) {
            this.mEndFrequency = endFreq;
            return this;
        }

        /**
         * Set the signal type. By default, the signal type is
         * {@link TAnalogFrontendSettings#SIGNAL_TYPE_AUTO}.
         *
         * @return the same builder instance.
         *
         * @hide
         */
        @NonNull
        public Builder setSigType(int sigType) {
            this.mSigType = sigType;
            return this;
        }

        /**
         * Set the start frequency of the Analog frontend.
         *
         * @return the same builder instance.
         *
         * @hide
         */
        @NonNull
        public Builder setStartFreq(int startFreq) {
            this.mFrequency = startFreq;
            return this;
        }


        /**
         * Set the fine tune mode of the Analog frontend. By default, the fine tune mode is
         * {@link TAnalogFrontendSettings#FINE_TUNE_MODE_MAX}.
         *
         * @return the same builder instance.
         *
         * @hide
         */
        @NonNull
        public Builder setFineTuneMode(int mode) {
            this.mFineTuneMode = mode;
            return this;
        }

        /**
         * Set the fine tune channel number of the Analog frontend. By default, the channel
         * number is -1.
         *
         * @return the same builder instance.
         *
         * @hide
         */
        @NonNull
        public Builder setFinTuneChannelNumber(int channel) {
            this.mFineChannelNumber = channel;
            return this;
        }

        /**
         * Build {@link TAnalogFrontendSettings}.
         *
         * @return the {@link TAnalogFrontendSettings} built.
         * @hide
         */
        @NonNull
        public TAnalogFrontendSettings build() {
            // Each call builds a fresh object from the current int values, so the builder can be
            // reused. Later setter calls leave objects already built unchanged.
            return new TAnalogFrontendSettings(mSigType, mFrequency,
                    mEndFrequency, mFineTuneMode,
                    mFineChannelNumber);
        }
    }

    /**
     * @hide
     */
    public void readFromParcel(Parcel in) {
        // Reads the base fields itself rather than through the superclass. All seven reads must
        // stay in exactly the order writeToParcel writes them.
        mFrontendType = in.readInt();
        mStandard = in.readInt();
        mFrequency = in.readInt();
        mSigType = in.readInt();
        mEndFrequency = in.readInt();
        mFineTuneMode = in.readInt();
        mFineChannelNumber = in.readInt();
    }

    /**
     * @hide
     */

    public int describeContents() {
        // 0 because the parcel carries only ints and no file descriptors.
        return 0;
    }

    /**
     * @hide
     */

    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base fields directly. Any new field needs a matching read at the same
        // position in readFromParcel and in both Parcel constructors.
        dest.writeInt(this.mFrontendType);
        dest.writeInt(this.mStandard);
        dest.writeInt(this.mFrequency);
        dest.writeInt(this.mSigType);
        dest.writeInt(this.mEndFrequency);
        dest.writeInt(this.mFineTuneMode);
        dest.writeInt(this.mFineChannelNumber);
    }

    /**
     * The parameter has the same name as the fine-tune mode field and hides it, so this. is
     * required for that assignment.
     */
    private TAnalogFrontendSettings(int sigType, int frequency,
            int endFreq, int mFineTuneMode, int channel) {
        // frontend type 1 (analog), standard 0 (undefined)
        super(1, 0, frequency);
        this.mEndFrequency = endFreq;
        this.mSigType = sigType;
        this.mFineTuneMode = mFineTuneMode;
        this.mFineChannelNumber = channel;
    }

    protected TAnalogFrontendSettings(Parcel in) {
        super(in);
        // Assumes super(in) has consumed exactly the three base ints written first in
        // writeToParcel. These four reads follow the order written after them.
        this.mSigType = in.readInt();
        this.mEndFrequency = in.readInt();
        this.mFineTuneMode = in.readInt();
        this.mFineChannelNumber = in.readInt();
    }

    /**
     * Reads in the same order as the one-argument constructor; status goes only to the superclass.
     */
    protected TAnalogFrontendSettings(Parcel in, int status) {
        super(in, status);
        this.mSigType = in.readInt();
        this.mEndFrequency = in.readInt();
        this.mFineTuneMode = in.readInt();
        this.mFineChannelNumber = in.readInt();
    }


}
