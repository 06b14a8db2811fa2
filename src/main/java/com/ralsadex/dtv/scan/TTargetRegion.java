/*
 * Holds one target region (a name, a country code and three levels of region codes) and carries it
 * across processes as a Parcelable. writeToParcel and the protected Parcel constructor used by
 * CREATOR share a fixed order: name string first, then country, then levels 1 to 3, so both must
 * change together.
 */
package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class TTargetRegion implements Parcelable {

    private static final String TAG = "TTargetRegion";

    private String mRegionName;
    private int mCountryCode;
    /**
     * These -1 values survive only with the no-argument constructor and no setter calls; the
     * five-argument and Parcel constructors overwrite all three.
     */
    private int mRegionCodeLevel1 = -1;
    private int mRegionCodeLevel2 = -1;
    private int mRegionCodeLevel3 = -1;

    /**
     * The parameter order puts countryCode before regionName, whereas the parcel layout writes the
     * name first.
     */
    public TTargetRegion(int countryCode, String regionName, int regionCodeLevel1, int regionCodeLevel2, int regionCodeLevel3)
    {
        this.mCountryCode = countryCode;
        this.mRegionName = regionName;
        this.mRegionCodeLevel1 = regionCodeLevel1;
        this.mRegionCodeLevel2 = regionCodeLevel2;
        this.mRegionCodeLevel3 = regionCodeLevel3;
    }

    public int getCountryCode() {
        return mCountryCode;
    }

    public int getRegionCodeLevel1() {
        return mRegionCodeLevel1;
    }

    public int getRegionCodeLevel2() {
        return mRegionCodeLevel2;
    }

    public int getRegionCodeLevel3() {
        return mRegionCodeLevel3;
    }

    public String getRegionName() {
        return mRegionName;
    }

    public void setCountryCode(int mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public void setRegionCodeLevel1(int mRegionCodeLevel1) {
        this.mRegionCodeLevel1 = mRegionCodeLevel1;
    }

    public void setRegionCodeLevel2(int mRegionCodeLevel2) {
        this.mRegionCodeLevel2 = mRegionCodeLevel2;
    }

    public void setRegionCodeLevel3(int mRegionCodeLevel3) {
        this.mRegionCodeLevel3 = mRegionCodeLevel3;
    }

    public void setRegionName(String mRegionName) {
        this.mRegionName = mRegionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name goes first as a string, then the four ints; the Parcel constructor reads them back
        // in exactly this order.
        dest.writeString(mRegionName);
        dest.writeInt(mCountryCode);
        dest.writeInt(mRegionCodeLevel1);
        dest.writeInt(mRegionCodeLevel2);
        dest.writeInt(mRegionCodeLevel3);
    }

    public static final Creator<TTargetRegion> CREATOR = new Creator<TTargetRegion>() {
        @Override
        public TTargetRegion createFromParcel(Parcel in) {
            return new TTargetRegion(in);
        }

        @Override
        public TTargetRegion[] newArray(int size) {
            return new TTargetRegion[size];
        }
    };

    /**
     * Leaves the name null, the country 0 and the three levels at -1 until setters are called.
     */
    public TTargetRegion(){}

    /**
     * Mirrors writeToParcel's order; reading a field out of turn would shift every value after it.
     */
    protected TTargetRegion(Parcel in) {
        mRegionName = in.readString();
        mCountryCode = in.readInt();
        mRegionCodeLevel1 = in.readInt();
        mRegionCodeLevel2 = in.readInt();
        mRegionCodeLevel3 = in.readInt();
    }

}
