/*
 * Holds one rating level as a Parcelable: full text, an abbreviation and a block flag, written and
 * read in that order.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Open chip rating level
 *
 * @hide
 */
public class TOpenChipLevel implements Parcelable {
    protected boolean mBlock = false;
    protected String mAbbreviation;
    protected String mText;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        dest.writeString(mAbbreviation);
        // The block flag is stored as a byte, 1 for true; the Parcel constructor maps any nonzero
        // byte back to true.
        dest.writeByte((byte) (mBlock ? 1 : 0));
    }

    public static final Creator<TOpenChipLevel> CREATOR = new Creator<TOpenChipLevel>() {
        @Override
        public TOpenChipLevel createFromParcel(Parcel in) {
            return new TOpenChipLevel(in);
        }

        @Override
        public TOpenChipLevel[] newArray(int size) {
            return new TOpenChipLevel[size];
        }
    };

    /**
     * Leaves both strings null and mBlock false.
     */
    protected TOpenChipLevel() {
    }

    /**
     * Must read text, abbreviation and block flag in the order writeToParcel writes them.
     */
    protected TOpenChipLevel(Parcel in) {
        mText = in.readString();
        mAbbreviation = in.readString();
        mBlock = in.readByte() != 0;
    }

    public String getAbbreviation() {
        return mAbbreviation;
    }

    public String getText() {
        return mText;
    }

    public boolean isBlock() {
        return mBlock;
    }
}
