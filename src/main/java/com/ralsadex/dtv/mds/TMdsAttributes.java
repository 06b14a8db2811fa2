/*
 * Groups the attributes from one MDS table: a list of audio attributes with a separate count, one
 * video attribute object, and caption and sign-language flags and codes. The audio list is
 * parcelled as a Parcelable array and the video object as a nested Parcelable, so TMdsAttrAudio
 * and TMdsAttrVideo must each parcel correctly themselves. The count audioNum is kept apart from
 * the list and is capped at 32 on both the write path and the read path.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Attribute information in MDS table
 */
public class TMdsAttributes implements Parcelable {
    /**
     * Kept separate from audioAttrList.size(); nothing here keeps the two equal, and the length of
     * the parcelled array comes from the list.
     */
    public int audioNum;
    public List<TMdsAttrAudio> audioAttrList;
    public TMdsAttrVideo videoAttr;
    public boolean captionClosed;
    public int captionLang;
    public String captionLangCode;
    public int captionCodeFormat;
    public boolean signClosed;
    public String signLangCode;

    public TMdsAttributes(int audioNum, List<TMdsAttrAudio> audioAttrList, TMdsAttrVideo videoAttr, boolean captionClosed, int captionLang, String captionLangCode, int captionCodeFormat, boolean signClosed, String signLangCode) {
        this.audioNum = audioNum;
        // Stores the caller's list itself, so later changes the caller makes to that list show up
        // here.
        this.audioAttrList = audioAttrList;
        this.videoAttr = videoAttr;
        this.captionClosed = captionClosed;
        this.captionLang = captionLang;
        this.captionLangCode = captionLangCode;
        this.captionCodeFormat = captionCodeFormat;
        this.signClosed = signClosed;
        this.signLangCode = signLangCode;
    }

    public List<TMdsAttrAudio> getAudioAttrList() {
        return audioAttrList;
    }

    public int getAudioNum() {
        return audioNum;
    }

    public int getCaptionCodeFormat() {
        return captionCodeFormat;
    }

    public int getCaptionLang() {
        return captionLang;
    }

    public String getCaptionLangCode() {
        return captionLangCode;
    }

    public String getSignLangCode() {
        return signLangCode;
    }

    public TMdsAttrVideo getVideoAttr() {
        return videoAttr;
    }

    public boolean isCaptionClosed() {
        return captionClosed;
    }

    public boolean isSignClosed() {
        return signClosed;
    }

    public void setAudioAttrList(List<TMdsAttrAudio> audioAttrList) {
        this.audioAttrList = audioAttrList;
    }

    public void setAudioNum(int audioNum) {
        this.audioNum = audioNum;
    }

    public void setCaptionClosed(boolean captionClosed) {
        this.captionClosed = captionClosed;
    }

    public void setCaptionCodeFormat(int captionCodeFormat) {
        this.captionCodeFormat = captionCodeFormat;
    }

    public void setCaptionLang(int captionLang) {
        this.captionLang = captionLang;
    }

    public void setCaptionLangCode(String captionLangCode) {
        this.captionLangCode = captionLangCode;
    }

    public void setSignClosed(boolean signClosed) {
        this.signClosed = signClosed;
    }

    public void setSignLangCode(String signLangCode) {
        this.signLangCode = signLangCode;
    }

    public void setVideoAttr(TMdsAttrVideo videoAttr) {
        this.videoAttr = videoAttr;
    }

    @Override
    public String toString() {
        return "TMdsAttributes{" +
                "audioNum=" + audioNum +
                ", audioAttrList=" + audioAttrList +
                ", videoAttr=" + videoAttr +
                ", captionClosed=" + captionClosed +
                ", captionLang=" + captionLang +
                ", captionLangCode='" + captionLangCode + '\'' +
                ", captionCodeFormat=" + captionCodeFormat +
                ", signClosed=" + signClosed +
                ", signLangCode='" + signLangCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count is written before the cap runs: an instance holding 40 writes 40, and only
        // then does its own field drop to 32.
        dest.writeInt(this.audioNum);
        if (this.audioNum > 32) {
            this.audioNum = 32;
        }
        // Copies the list into a typed array for writeParcelableArray, which records each
        // element's class; a null list throws NullPointerException here.
        TMdsAttrAudio[] audioAttrs = new TMdsAttrAudio[audioAttrList.size()];
        audioAttrList.toArray(audioAttrs);
        dest.writeParcelableArray(audioAttrs, flags);
        // Written as a nested Parcelable, so the reader needs TMdsAttrVideo's class loader.
        dest.writeParcelable(this.videoAttr, flags);
        dest.writeBoolean(this.captionClosed);
        dest.writeInt(this.captionLang);
        dest.writeString(this.captionLangCode);
        dest.writeInt(this.captionCodeFormat);
        dest.writeBoolean(this.signClosed);
        dest.writeString(this.signLangCode);
    }

    /**
     * Starts with an empty list so writeToParcel can run on a fresh instance; videoAttr and the
     * strings stay null.
     */
    public TMdsAttributes() {
        this.audioNum = 0;
        this.audioAttrList = new ArrayList<>();
    }

    protected TMdsAttributes(Parcel in) {
        this.audioNum = in.readInt();
        // Caps the count read from the parcel, so 40 in the stream becomes 32 here, while the list
        // still holds however many entries were written.
        if (this.audioNum > 32) {
            this.audioNum = 32;
        }
        // The class loader lets Parcel find TMdsAttrAudio's CREATOR for each element; each one is
        // then cast back and copied into a new list sized to the array.
        Parcelable[] audioAttrs = in.readParcelableArray(TMdsAttrAudio.class.getClassLoader());
        this.audioAttrList = new ArrayList<>(audioAttrs.length);
        for (Parcelable parcelable : audioAttrs) {
            TMdsAttrAudio audioAttr = (TMdsAttrAudio) parcelable;
            audioAttrList.add(audioAttr);
        }
        this.videoAttr = in.readParcelable(TMdsAttrVideo.class.getClassLoader());
        // The remaining reads follow the write order: flag, int, string, int, flag, string.
        this.captionClosed = in.readBoolean();
        this.captionLang = in.readInt();
        this.captionLangCode = in.readString();
        this.captionCodeFormat = in.readInt();
        this.signClosed = in.readBoolean();
        this.signLangCode = in.readString();
    }

    public static final Creator<TMdsAttributes> CREATOR = new Creator<TMdsAttributes>() {
        @Override
        public TMdsAttributes createFromParcel(Parcel source) {
            return new TMdsAttributes(source);
        }

        @Override
        public TMdsAttributes[] newArray(int size) {
            return new TMdsAttributes[size];
        }
    };
}
