/*
 * Carries one MTS audio status between processes as a Parcelable: an integer mode, a set id and a
 * list of MTS type codes. writeToParcel writes mode, set id and then the list, and the Parcel
 * constructor reads them back in that same order, so the two must change together. The int
 * constants give the values that mMode and the list entries are meant to take.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Mts class
 *
 * @hide
 */
public class TMtsInfo implements Parcelable {

    /**
     * Source-retention marker for the MTS type values; it is dropped at compile time and enforces
     * nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TMtsType {}

    /**
     * Source-retention marker for the MTS mode values, likewise dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TMtsMode {}

    /**
     * MTS type invalid
     */
    public static final int EN_TCL_MTS_TYPE_INVALID = 0x00;

    /**
     * MTS type mono
     */
    public static final int EN_TCL_MTS_TYPE_MONO    = 0x01;

    /**
     * MTS type forced mono
     */
    public static final int EN_TCL_MTS_TYPE_FORCED_MONO  = 0x02;

    /**
     * G stereo
     */
    public static final int EN_TCL_MTS_TYPE_G_STEREO     = 0x03;

    /**
     * K stereo
     */
    public static final int EN_TCL_MTS_TYPE_K_STEREO     = 0x04;

    public static final int EN_TCL_MTS_TYPE_MONO_SAP = 0x05;

    public static final int EN_TCL_MTS_TYPE_STEREO_SAP = 0x06;

    public static final int EN_TCL_MTS_TYPE_DUAL_A      = 0x07;

    public static final int EN_TCL_MTS_TYPE_DUAL_B      = 0x08;

    public static final int EN_TCL_MTS_TYPE_DUAL_AB     = 0x09;

    public static final int EN_TCL_MTS_TYPE_NICAM_MONO   = 0x0A;

    public static final int EN_TCL_MTS_TYPE_NICAM_STEREO = 0x0B;

    public static final int EN_TCL_MTS_TYPE_NICAM_DUAL_A      = 0x0C;

    public static final int EN_TCL_MTS_TYPE_NICAM_DUAL_B      = 0x0D;

    public static final int EN_TCL_MTS_TYPE_NICAM_DUAL_AB     = 0x0E;

    public static final int EN_TCL_MTS_TYPE_HIDEV_MONO = 0x0F;

    public static final int EN_TCL_MTS_TYPE_LEFT_LEFT       = 0x10;

    public static final int EN_TCL_MTS_TYPE_RIGHT_RIGHT     = 0x11;

    public static final int EN_TCL_MTS_TYPE_LEFT_RIGHT      = 0x12;

    //mts mode
    public static final int EN_TCL_MTS_MODE_MONO            = 0x00;

    public static final int EN_TCL_MTS_MODE_DUAL            = 0x01;

    public static final int EN_TCL_MTS_MODE_STEREO          = 0x02;

    public static final int EN_TCL_MTS_MODE_NICAM_MONO      = 0x03;

    public static final int EN_TCL_MTS_MODE_NICAM_DUAL      = 0x04;

    public static final int EN_TCL_MTS_MODE_NICAM_STEREO    = 0x05;

    /**
     * One above the highest mode constant, 0x05, so it can serve as an upper bound when checking a
     * mode value.
     */
    public static final int EN_TCL_MTS_MODE_NICAM_MAX       = 0x06;


    public int mMode;                // refer to the mode type defines

    public int mSetId;               // current set id

    /**
     * Created at construction so the Parcel constructor can append into it with readList; an
     * instance from the no-argument constructor starts with an empty list.
     */
    public List<Integer> mIncludeTypeList = new ArrayList<>();       // MTS types, refer to the type defines

     @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format; the Parcel constructor must read mode, set id
        // and list in this order.
        dest.writeInt(this.mMode);
        dest.writeInt(this.mSetId);
        dest.writeList(this.mIncludeTypeList);
    }

    public static final Creator<TMtsInfo> CREATOR = new Creator<TMtsInfo>() {
        @Override
        public TMtsInfo createFromParcel(Parcel in) {
            return new TMtsInfo(in);
        }

        @Override
        public TMtsInfo[] newArray(int size) {
            return new TMtsInfo[size];
        }
    };

    protected TMtsInfo(Parcel in) {
        this.mMode = in.readInt();
        this.mSetId = in.readInt();
        // readList appends to the existing list; int.class has no class loader, so null is passed,
        // which is enough for boxed Integer entries.
        in.readList(this.mIncludeTypeList,int.class.getClassLoader());
    }

    /**
     * Leaves mode and set id at 0 and the type list empty.
     */
    protected TMtsInfo() {
    }
}
