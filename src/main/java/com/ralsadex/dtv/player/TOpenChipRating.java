/*
 * Groups a region's rating dimensions with a region text and an integer version, and sends them
 * between processes as a Parcelable. Region text, version and the typed dimension list are written
 * and read in that order, and each dimension in turn parcels its own levels. toString walks the
 * dimensions and their levels to build a multi-line dump.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Open chip rating of a region.
 *
 * @hide
 */
public class TOpenChipRating implements Parcelable {
    private static final String TAG = "TvOpenChipRating";
    protected List<TOpenChipDimension> mDimensionList;
    protected String mRegionText;
    protected int mVersion;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRegionText);
        dest.writeInt(mVersion);
        dest.writeTypedList(mDimensionList);
    }

    public static final Creator<TOpenChipRating> CREATOR = new Creator<TOpenChipRating>() {
        @Override
        public TOpenChipRating createFromParcel(Parcel in) {
            return new TOpenChipRating(in);
        }

        @Override
        public TOpenChipRating[] newArray(int size) {
            return new TOpenChipRating[size];
        }
    };

    /**
     * Public, unlike the constructors of the dimension and level classes; it starts with an empty
     * dimension list and a null region text.
     */
    public TOpenChipRating() {
        mDimensionList = new ArrayList<>();
    }

    protected TOpenChipRating(Parcel in) {
        mRegionText = in.readString();
        mVersion = in.readInt();
        // Null if a null list was written, and getDimensions then returns null.
        mDimensionList = in.createTypedArrayList(TOpenChipDimension.CREATOR);
    }

    public List<TOpenChipDimension> getDimensions() {
        return mDimensionList;
    }

    public String getText() {
        return mRegionText;
    }

    public int getVersion() {
        return mVersion;
    }

    @Override
    public String toString() {
        // Returns null, not an empty string, when there are no dimensions. For region "R", version
        // 1 and one dimension with two levels, the result is the header line, one dimension block
        // with index 0 and two level lines.
        String retValue = null;
        if (null != mDimensionList && 0 != mDimensionList.size()) {
            retValue = "{Region: " + this.mRegionText +
                    ",Version: " + this.mVersion +
                    ",dimension: " + "\n";
            int index = 0;
            for (TOpenChipDimension eachDimension : mDimensionList) {
                retValue += "\n{ index: " + index +
                        ",dimensiontext: " + eachDimension.getText() +
                        ",isGrad: " + eachDimension.isGrad() +
                        ",Levels:" + "\n";

                // getLevels also logs each level, so calling toString writes to the log.
                List<TOpenChipLevel> levelList = eachDimension.getLevels();
                if (null != eachDimension &&
                        null != levelList &&
                        0 != levelList.size()) {
                    for (TOpenChipLevel eachLevel : levelList) {
                        // Null entries in the level list are skipped.
                        if (null != eachLevel) {
                            retValue += "{levelText: " + eachLevel.getText() +
                                    ",levelAbbreviation:" + eachLevel.getAbbreviation() +
                                    ",level.mBlock:" + eachLevel.isBlock() + "}" + "\n";
                        }
                    }
                }
                index++;
            }
        }

        return retValue;
    }
}
