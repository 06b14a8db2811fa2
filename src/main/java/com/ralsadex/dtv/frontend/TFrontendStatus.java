/*
 * Carries a snapshot of tuner status across a Parcel: demodulator lock, SNR, BER, signal quality
 * and strength, and frequency. The private no-argument constructor leaves instances to come from a
 * parcel, which here means through CREATOR.
 */
package com.ralsadex.dtv.frontend;

import android.os.Parcel;
import android.os.Parcelable;

public class TFrontendStatus implements Parcelable {
    public int getFrequency() {
        return mFrequency;
    }
    public boolean isDemodLocked() {
        return mIsDemodLocked;
    }
    public int getQuality() {return mSignalQuality; }
    public int getStrength() {return mSignalStrength; }
    public int getSnr() {
        return mSnr;
    }
    public int getBer() {
        return mBer;
    }

    public static final Parcelable.Creator<TFrontendStatus> CREATOR
            = new Parcelable.Creator<TFrontendStatus>() {
        @Override
        public TFrontendStatus createFromParcel(Parcel in) {
            return new TFrontendStatus(in);
        }

        @Override
        public TFrontendStatus[] newArray(int size) {
            return new TFrontendStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lock flag travels as one byte, 1 or 0, and any nonzero byte reads back as locked;
        // the five ints follow in the order the Parcel constructor reads them.
        dest.writeByte((byte) (mIsDemodLocked ? 1 : 0));
        dest.writeInt(mSnr);
        dest.writeInt(mBer);
        dest.writeInt(mSignalQuality);
        dest.writeInt(mSignalStrength);
        dest.writeInt(mFrequency);
    }

    private TFrontendStatus() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, or values land in the wrong
     * fields.
     */
    protected TFrontendStatus(Parcel in) {
        mIsDemodLocked = in.readByte() != 0;
        mSnr = in.readInt();
        mBer = in.readInt();
        mSignalQuality = in.readInt();
        mSignalStrength = in.readInt();
        mFrequency = in.readInt();
    }

    private boolean mIsDemodLocked;
    private int mSignalQuality;
    private int mSignalStrength;
    private int mSnr;
    private int mBer;
    private int mFrequency;
}
