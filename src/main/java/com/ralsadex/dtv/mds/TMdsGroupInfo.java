/*
 * Describes one group (id, ordered flag, title, synopsis and image URL) as a mutable record that
 * can cross processes in a Parcel. writeToParcel and the Parcel constructor reached through
 * CREATOR share one fixed order: a string, a boolean, then three strings.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The group information based on <g-path> tag of MDS file
 */
public class TMdsGroupInfo implements Parcelable {
    public String groupId;
    /**
     * A boolean here, unlike the int field of the same name in TMdsAppGroupInfo, so values cannot
     * be copied between the two without a conversion.
     */
    public boolean ordered;
    public String title;
    public String synopsis;
    public String imageUrl;

    public TMdsGroupInfo(String groupId, boolean ordered, String title, String synopsis, String imageUrl) {
        this.groupId = groupId;
        this.ordered = ordered;
        this.title = title;
        this.synopsis = synopsis;
        this.imageUrl = imageUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOrdered() {
        return ordered;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        // The writeBoolean call sits between two strings; the reader must call readBoolean at the
        // same point, or every later field is read from the wrong place.
        dest.writeBoolean(this.ordered);
        dest.writeString(this.title);
        dest.writeString(this.synopsis);
        dest.writeString(this.imageUrl);
    }

    /**
     * Fields start null and ordered starts false.
     */
    public TMdsGroupInfo() {
    }

    protected TMdsGroupInfo(Parcel in) {
        this.groupId = in.readString();
        this.ordered = in.readBoolean();
        this.title = in.readString();
        this.synopsis = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Parcel looks up this field to rebuild group entries and to make typed arrays of them.
     */
    public static final Creator<TMdsGroupInfo> CREATOR = new Creator<TMdsGroupInfo>() {
        @Override
        public TMdsGroupInfo createFromParcel(Parcel source) {
            return new TMdsGroupInfo(source);
        }

        @Override
        public TMdsGroupInfo[] newArray(int size) {
            return new TMdsGroupInfo[size];
        }
    };
}
