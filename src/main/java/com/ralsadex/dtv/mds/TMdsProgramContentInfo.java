/*
 * Holds the metadata of one program's content item (a crid string, two titles, two logo
 * references, a media address, a free flag, a duration, a rating and explanatory text) as public
 * fields with matching getters and setters. It crosses process or component boundaries as an
 * Android Parcelable. writeToParcel flattens the fields in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Fields can be assigned
 * directly as well as through the setters, and the class applies no checks of its own.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsProgramContentInfo implements Parcelable {
    public String crid;
    public String mainTitle;
    public String secondTitle;
    public String programLogo;
    public String serviceLogo;
    public String mediaUrl;
    public boolean freeProgram;
    public int duration;
    public String parentalRating;
    public String explanatoryText;

    /**
     * Stores every argument unchanged with no validation, so null strings and any int duration,
     * negative included, are accepted.
     */
    public TMdsProgramContentInfo(String crid,
                                  String mainTitle,
                                  String secondTitle,
                                  String programLogo,
                                  String serviceLogo,
                                  String mediaUrl,
                                  boolean freeProgram,
                                  int duration,
                                  String parentalRating,
                                  String explanatoryText) {
        this.crid = crid;
        this.mainTitle = mainTitle;
        this.secondTitle = secondTitle;
        this.programLogo = programLogo;
        this.serviceLogo = serviceLogo;
        this.mediaUrl = mediaUrl;
        this.freeProgram = freeProgram;
        this.duration = duration;
        this.parentalRating = parentalRating;
        this.explanatoryText = explanatoryText;
    }

    public String getCrid() {
        return crid;
    }

    public int getDuration() {
        return duration;
    }

    public String getExplanatoryText() {
        return explanatoryText;
    }

    public boolean getFreeProgram() {
        return freeProgram;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getParentalRating() {
        return parentalRating;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getServiceLogo() {
        return serviceLogo;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExplanatoryText(String explanatoryText) {
        this.explanatoryText = explanatoryText;
    }

    public void setFreeProgram(boolean freeProgram) {
        this.freeProgram = freeProgram;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setParentalRating(String parentalRating) {
        this.parentalRating = parentalRating;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public void setServiceLogo(String serviceLogo) {
        this.serviceLogo = serviceLogo;
    }

    /**
     * Debug text that wraps each string field in single quotes. A null field prints as the word
     * null inside the quotes, for example mainTitle='null'.
     */
    @Override
    public String toString() {
        return "TMdsProgramContentInfo{" +
                "crid='" + crid + '\'' +
                ", mainTitle='" + mainTitle + '\'' +
                ", secondTitle='" + secondTitle + '\'' +
                ", programLogo='" + programLogo + '\'' +
                ", serviceLogo='" + serviceLogo + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", freeProgram=" + freeProgram +
                ", duration=" + duration +
                ", parentalRating='" + parentalRating + '\'' +
                ", explanatoryText='" + explanatoryText + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel carries no special contents
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten fields in a fixed order with no names or tags. The Parcel constructor must
     * read them in exactly this order and with the same types, or every later field comes from the
     * wrong bytes. Parcel.writeString accepts null, and the value reads back as null. The flags
     * argument is not used because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.crid);
        dest.writeString(this.mainTitle);
        dest.writeString(this.secondTitle);
        dest.writeString(this.programLogo);
        dest.writeString(this.serviceLogo);
        dest.writeString(this.mediaUrl);
        dest.writeBoolean(this.freeProgram);
        dest.writeInt(this.duration);
        dest.writeString(this.parentalRating);
        dest.writeString(this.explanatoryText);
    }

    /**
     * Leaves every string null, freeProgram false and duration 0 until setters or direct
     * assignment fill them.
     */
    public TMdsProgramContentInfo() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, reading six strings, a boolean,
     * an int and then two strings in that sequence.
     */
    protected TMdsProgramContentInfo(Parcel in) {
        this.crid = in.readString();
        this.mainTitle = in.readString();
        this.secondTitle = in.readString();
        this.programLogo = in.readString();
        this.serviceLogo = in.readString();
        this.mediaUrl = in.readString();
        this.freeProgram = in.readBoolean();
        this.duration = in.readInt();
        this.parentalRating = in.readString();
        this.explanatoryText = in.readString();
    }

    /**
     * Android finds this factory by the exact name CREATOR. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the requested size with every slot
     * null.
     */
    public static final Parcelable.Creator<TMdsProgramContentInfo> CREATOR = new Parcelable.Creator<TMdsProgramContentInfo>() {
        @Override
        public TMdsProgramContentInfo createFromParcel(Parcel source) {
            return new TMdsProgramContentInfo(source);
        }

        @Override
        public TMdsProgramContentInfo[] newArray(int size) {
            return new TMdsProgramContentInfo[size];
        }
    };
}
