/*
 * Describes one rating dimension as a Parcelable: a display text, a graded flag and an ordered
 * list of TOpenChipLevel entries. Text, flag byte and level list are written and read in the same
 * order.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Open chip rating dimension
 *
 * @hide
 */
public class TOpenChipDimension implements Parcelable {
    private static final String TAG = "TvOpenChipDimension";
    protected boolean mGrad;
    protected String mText;
    /**
     * Set by both constructors; from a Parcel it is null if a null list was written.
     */
    protected List<TOpenChipLevel> mLevelList = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        // The boolean is stored as one byte, 1 for true; the reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (mGrad ? 1 : 0));
        dest.writeTypedList(mLevelList);
    }

    public static final Creator<TOpenChipDimension> CREATOR = new Creator<TOpenChipDimension>() {
        @Override
        public TOpenChipDimension createFromParcel(Parcel in) {
            return new TOpenChipDimension(in);
        }

        @Override
        public TOpenChipDimension[] newArray(int size) {
            return new TOpenChipDimension[size];
        }
    };

    protected TOpenChipDimension() {
        mLevelList = new ArrayList<>();
    }

    protected TOpenChipDimension(Parcel in) {
        mText = in.readString();
        mGrad = in.readByte() != 0;
        mLevelList = in.createTypedArrayList(TOpenChipLevel.CREATOR);
    }

    /**
     * Logs every level, then returns the internal list itself, so changes made by the caller reach
     * this object.
     */
    public List<TOpenChipLevel> getLevels() {
        if (null != mLevelList) {
            for (int i = 0; i < mLevelList.size(); i++) {
                Log.d(TAG, "in getLevels():Level[" + i + "]=" + mLevelList.get(i));
            }
        }
        return mLevelList;
    }

    public String getText() {
        return mText;
    }

    public boolean isGrad() {
        return mGrad;
    }
}
