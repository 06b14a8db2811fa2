/*
 * Carries one audio stream's attributes as a mutable Parcelable record: an integer mode code, a
 * language code string and an integer purpose code. The two codes are stored as plain ints with no
 * check against the listed values. TMdsAttributes parcels a list of these inside its own data.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Audio attribute information in audio segment of MDS table
 */
public class TMdsAttrAudio implements Parcelable {
    public int audMode;
        /* 0x00 - BVE_AV_MONO
         * 0x01 - BVE_AV_STEREO
         * 0x02 - BVE_AV_TWIN_MONO
         * 0x03 - BVE_AV_2_1_STEREO
         * 0x04 - BVE_AV_3_0_STEREO
         * 0x05 - BVE_AV_2_2_STEREO
         * 0x06 - BVE_AV_3_1_STEREO
         * 0x07 - BVE_AV_3_2_STEREO
         */
    public String langCode;
    public int purpose;
        /* 0x00 - BVE_AV_NORMAL
         * 0x01 - BVE_AV_SUPERIMPOSED
         * 0x02 - BVE_AV_VOICEOVER
         * 0x03 - BVE_AV_EFFECT
         */

    public TMdsAttrAudio(int audMode, String langCode, int purpose) {
        this.audMode = audMode;
        this.langCode = langCode;
        this.purpose = purpose;
    }

    public int getAudMode() {
        return audMode;
    }

    public String getLangCode() {
        return langCode;
    }

    public int getPurpose() {
        return purpose;
    }

    public void setAudMode(int audMode) {
        this.audMode = audMode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    @Override
    public String toString() {
        // Log output carries the label TMdsAudioAttr, not the class name.
        return "TMdsAudioAttr{" +
                "audMode=" + audMode +
                ", langCode='" + langCode + '\'' +
                ", purpose=" + purpose +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, string, int; the Parcel constructor below must read the same three values
        // in the same order.
        dest.writeInt(this.audMode);
        dest.writeString(this.langCode);
        dest.writeInt(this.purpose);
    }

    /**
     * Both codes start at 0 and langCode at null, so an empty instance reads as the 0x00 codes
     * listed above.
     */
    public TMdsAttrAudio() {
    }

    protected TMdsAttrAudio(Parcel in) {
        this.audMode = in.readInt();
        this.langCode = in.readString();
        this.purpose = in.readInt();
    }

    /**
     * Used by Parcel, including the array read in TMdsAttributes, to rebuild each audio entry.
     */
    public static final Creator<TMdsAttrAudio> CREATOR = new Creator<TMdsAttrAudio>() {
        @Override
        public TMdsAttrAudio createFromParcel(Parcel source) {
            return new TMdsAttrAudio(source);
        }

        @Override
        public TMdsAttrAudio[] newArray(int size) {
            return new TMdsAttrAudio[size];
        }
    };
}
