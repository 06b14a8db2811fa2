/*
 * Defines the numeric codes for frontend type, bandwidth, modulation and standard, plus the base
 * settings object carrying type, standard and frequency in kHz. Its Parcel layout begins with
 * those three ints, and every subclass repeats them before adding its own fields. The CREATOR
 * reads the type first and picks the matching subclass's two-argument Parcel constructor. As a
 * result, a parcel written by any subclass's writeToParcel comes back as that subclass.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base settings of a tuner frontend, with the related constant values.
 */
public class TFrontendSettings implements Parcelable{

    /**
     * Frontend type codes. Each matches a case in CREATOR except TYPE_UNDEFINED and
     * TYPE_ALL_SIGNAL, which fall to the default and give a plain TFrontendSettings.
     */
    public final static int TYPE_UNDEFINED = 0;
    public final static int TYPE_ANALOG = 1;
    public final static int TYPE_ATSCT = 2;
    public final static int TYPE_ATSCC = 3;
    public final static int TYPE_ATSC3 = 4;
    public final static int TYPE_DVBC = 5;
    public final static int TYPE_DVBS = 6;
    public final static int TYPE_DVBT = 7;
    public final static int TYPE_ISDBS = 8;
    public final static int TYPE_ISDBS3 = 9;
    public final static int TYPE_ISDBT = 10;
    public final static int TYPE_ISDBC = 11;
    public final static int TYPE_DTMB = 12;
    public final static int TYPE_ALL_SIGNAL = 13;

    /** @hide */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FrontendType {}

    /**
     * Above AUTO, each value is a distinct single bit: 8MHZ is 2, 7MHZ 4, 6MHZ 8, 5MHZ 16, 1_7MHZ
     * 32 and 10MHZ 64.
     */
    public final static int BANDWIDTH_UNDEFINED = 0;
    public final static int BANDWIDTH_AUTO = 1;
    public final static int BANDWIDTH_8MHZ = 0x1 << 1;
    public final static int BANDWIDTH_7MHZ = 0x1 << 2;
    public final static int BANDWIDTH_6MHZ = 0x1 << 3;
    public final static int BANDWIDTH_5MHZ = 0x1 << 4;
    public final static int BANDWIDTH_1_7MHZ = 0x1 << 5;
    public final static int BANDWIDTH_10MHZ = 0x1 << 6;

    /** @hide */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Bandwidth {}

    /**
     * Codes are grouped in ranges: QAM 2 to 8, VSB 10 and 11, PSK 100 to 103, ACM and APSK 150 to
     * 156, and the rest from 1000. 16QAM is 2 and 32QAM is 3 despite the listing order.
     */
    public final static int MODULATION_UNDEFINED = 0;
    public final static int MODULATION_AUTO = 1;
    public final static int MODULATION_32QAM = 3;
    public final static int MODULATION_16QAM = 2;
    public final static int MODULATION_64QAM = 4;
    public final static int MODULATION_128QAM = 5;
    public final static int MODULATION_256QAM = 6;
    public final static int MODULATION_1024QAM = 7;
    public final static int MODULATION_4096QAM = 8;
    public final static int MODULATION_8VSB = 10;
    public final static int MODULATION_16VSB = 11;
    public final static int MODULATION_QPSK = 100;
    public final static int MODULATION_8PSK = 101;
    public final static int MODULATION_16PSK = 102;
    public final static int MODULATION_32PSK = 103;
    public final static int MODULATION_ACM = 150;
    public final static int MODULATION_8APSK = 151;
    public final static int MODULATION_16APSK = 152;
    public final static int MODULATION_32APSK = 153;
    public final static int MODULATION_64APSK = 154;
    public final static int MODULATION_128APSK = 155;
    public final static int MODULATION_256APSK = 156;
    public final static int MODULATION_BPSK = 1000;
    public final static int MODULATION_TC8PSK = 1001;
    public final static int MODULATION_DQPSK = 1002;

    /** @hide */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Modulation {}

    /**
     * STANDARD_V3 is 4 rather than 3, so V1, V2 and V3 are each a single bit.
     */
    public final static int STANDARD_AUTO = 0;
    public final static int STANDARD_V1 = 1;
    public final static int STANDARD_V2 = 2;
    public final static int STANDARD_V3 = 4;

    /** @hide */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Standard {}

    public int getType() {
        return mFrontendType;
    }
    public int getFrequency() { return mFrequency; }
    public int getStandard() { return mStandard; }
    /**
     * Used by subclasses to set type, standard and frequency; no value is checked.
     */
    public TFrontendSettings(int type, int standard, int freq) {
        mFrontendType = type;
        mStandard = standard;
        mFrequency = freq;
    }

    protected int mFrontendType;
    protected int mStandard;
    protected int mFrequency;

    public static final Parcelable.Creator<TFrontendSettings> CREATOR
            = new Parcelable.Creator<TFrontendSettings>() {
        @Override
        public TFrontendSettings createFromParcel(Parcel in) {
            // Reading the type here moves the parcel past it, so every branch uses the
            // two-argument constructor that takes the type instead of reading it again. For
            // example, a DVB-S parcel starts with 6, so TDvbsFrontendSettings(in, 6) reads
            // standard, frequency and its five own ints.
            int frontendType = in.readInt();
            switch (frontendType) {
                case TYPE_ANALOG:
                    return new TAnalogFrontendSettings(in, frontendType);
                case TYPE_ATSCT:
                    return new TAtsctFrontendSettings(in, frontendType);
                case TYPE_ATSCC:
                    return new TAtsccFrontendSettings(in, frontendType);
                case TYPE_ATSC3:
                    return new TAtsc3FrontendSettings(in, frontendType);
                case TYPE_DVBC:
                    return new TDvbcFrontendSettings(in, frontendType);
                case TYPE_DVBS:
                    return new TDvbsFrontendSettings(in, frontendType);
                case TYPE_DVBT:
                    return new TDvbtFrontendSettings(in, frontendType);
                case TYPE_ISDBS:
                    return new TIsdbsFrontendSettings(in, frontendType);
                case TYPE_ISDBS3:
                    return new TIsdbs3FrontendSettings(in, frontendType);
                case TYPE_ISDBT:
                    return new TIsdbtFrontendSettings(in, frontendType);
                case TYPE_ISDBC:
                    return new TIsdbcFrontendSettings(in, frontendType);
                case TYPE_DTMB:
                    return new TDtmbFrontendSettings(in, frontendType);
                // Unknown codes, including 0 and 13, still consume standard and frequency and keep
                // the unknown type.
                default:
                    return new TFrontendSettings(in, frontendType);
            }
        }

        @Override
        public TFrontendSettings[] newArray(int size) {
            return new TFrontendSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order writeToParcel writes; subclasses override it to read their extra
     * fields afterwards.
     */
    protected void readFromParcel(Parcel in){
        mFrontendType = in.readInt();
        mStandard = in.readInt();
        mFrequency = in.readInt();
    }

    @Override
    public String toString() {
        final String CLASS_NAME = "TvFrontendSettings";
        StringBuilder b = new StringBuilder(256);
        b.append(CLASS_NAME);
        b.append(" {");

        // Add fields to help debug
        int id = 0;
        // id is always 0 here, since it is a local variable and not a field.
        b.append("id=");
        b.append(id);
        b.append(", type=");
        b.append(mFrontendType);
        b.append(", version=");
        b.append(mStandard);
        b.append(", freq(khz)=");
        b.append(mFrequency);
        b.append("}");
        return b.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the head of every subclass parcel, and CREATOR relies on it to read the
        // type first.
        dest.writeInt(mFrontendType);
        dest.writeInt(mStandard);
        dest.writeInt(mFrequency);
    }

    /**
     * Reads the type from the parcel, for callers that have not consumed it yet.
     */
    protected TFrontendSettings(Parcel in) {
        mFrontendType = in.readInt();
        mStandard = in.readInt();
        mFrequency = in.readInt();
    }

    /**
     * Takes the type already read by CREATOR; reading it again would shift every later field by
     * one int.
     */
    protected TFrontendSettings(Parcel in, int frontendType) {
        mFrontendType = frontendType;
        mStandard = in.readInt();
        mFrequency = in.readInt();
    }

    static final String TAG = "TvFrontendSettings";
}
