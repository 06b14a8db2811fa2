/*
 * Describes one scheduled program event: a crid, an event id, titles, an image address, genre,
 * rating, start and end times, an on-demand value and a nested attributes object. Values sit in
 * public fields with getters and setters. The object crosses process boundaries as a Parcelable
 * whose writeToParcel and Parcel constructor share one fixed field order ending with the
 * attributes object. The constructor takes the crid under the parameter name programId, and
 * toString prints it with that label.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsProgramInfo implements Parcelable {

    public String crid;
    public long eventId;
    public String mainTitle;
    public String secondaryTitle;
    public String imageUrl;
    public String genre;
    public String parentalRating;
    public long startTime;
    public long endTime;
    public int ondemandAvail;
    public TMdsAttributes avcapAttr;

    /**
     * Assigns each argument unchanged: programId goes to crid, and attributes goes to avcapAttr,
     * which is kept by reference. Nothing ties startTime to endTime, so an end earlier than the
     * start is stored as given.
     */
    public TMdsProgramInfo(String programId, long eventId, String mainTitle, String secondaryTitle, String imageUrl, String genre, String parentalRating, long startTime, long endTime, int ondemandAvail, TMdsAttributes attributes) {
        this.crid = programId;
        this.eventId = eventId;
        this.mainTitle = mainTitle;
        this.secondaryTitle = secondaryTitle;
        this.imageUrl = imageUrl;
        this.genre = genre;
        this.parentalRating = parentalRating;
        this.startTime = startTime;
        this.endTime = endTime;
        this.ondemandAvail = ondemandAvail;
        this.avcapAttr = attributes;
    }

    public TMdsAttributes getAvcapAttr() {
        return this.avcapAttr;
    }

    public String getCrid() {
        return this.crid;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getEventId() {
        return this.eventId;
    }

    public String getGenre() {
        return this.genre;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getMainTitle() {
        return this.mainTitle;
    }

    public int getOndemandAvail() {
        return this.ondemandAvail;
    }

    public String getParentalRating() {
        return this.parentalRating;
    }

    public String getSecondaryTitle() {
        return this.secondaryTitle;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setAvcapAttr(TMdsAttributes avcapAttr) {
        this.avcapAttr = avcapAttr;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setOndemandAvail(int ondemandAvail) {
        this.ondemandAvail = ondemandAvail;
    }

    public void setParentalRating(String parentalRating) {
        this.parentalRating = parentalRating;
    }

    public void setSecondaryTitle(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Prints crid under the label programId and appends avcapAttr through its own toString, or the
     * word null when it is unset.
     */
    @Override
    public String toString() {
        return "TMdsProgramInfo{" +
                "programId='" + crid + '\'' +
                ", eventId=" + eventId +
                ", mainTitle='" + mainTitle + '\'' +
                ", secondaryTitle='" + secondaryTitle + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", genre='" + genre + '\'' +
                ", parentalRating='" + parentalRating + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", ondemandAvail=" + ondemandAvail +
                ", avcapAttr=" + avcapAttr +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes crid, eventId, the titles, imageUrl, genre and parentalRating, then startTime,
     * endTime, ondemandAvail and finally avcapAttr; the Parcel constructor must keep this order. A
     * long takes 8 bytes and an int 4, so reading a long with readInt would shift every later
     * field. avcapAttr is written with flags 0 rather than the caller's flags. A null avcapAttr is
     * written as a null marker and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.crid);
        dest.writeLong(this.eventId);
        dest.writeString(this.mainTitle);
        dest.writeString(this.secondaryTitle);
        dest.writeString(this.imageUrl);
        dest.writeString(this.genre);
        dest.writeString(this.parentalRating);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.ondemandAvail);
        dest.writeParcelable(this.avcapAttr, 0);
    }

    /**
     * Leaves the strings and avcapAttr null and all numeric fields 0.
     */
    public TMdsProgramInfo() {
    }

    /**
     * Reads the fields in writeToParcel's order. avcapAttr is resolved with TMdsAttributes's class
     * loader so the nested class named in the parcel can be loaded.
     */
    protected TMdsProgramInfo(Parcel in) {
        this.crid = in.readString();
        this.eventId = in.readLong();
        this.mainTitle = in.readString();
        this.secondaryTitle = in.readString();
        this.imageUrl = in.readString();
        this.genre = in.readString();
        this.parentalRating = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.ondemandAvail = in.readInt();
        this.avcapAttr = in.readParcelable(TMdsAttributes.class.getClassLoader());
    }

    /**
     * Factory Android looks up under the name CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray returns a null-filled array.
     */
    public static final Parcelable.Creator<TMdsProgramInfo> CREATOR = new Parcelable.Creator<TMdsProgramInfo>() {
        @Override
        public TMdsProgramInfo createFromParcel(Parcel source) {
            return new TMdsProgramInfo(source);
        }

        @Override
        public TMdsProgramInfo[] newArray(int size) {
            return new TMdsProgramInfo[size];
        }
    };
}
