/*
 * Holds one application group's id, title and integer ordering value as a mutable record that
 * Android can pass between processes in a Parcel. writeToParcel and the Parcel constructor,
 * reached through CREATOR, share one fixed field order: groupId, title, ordered.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Informations of application group.
 * According to <meta-path> of MDS
 */
public class TMdsAppGroupInfo implements Parcelable {
    public String groupId;    // Group id of the application
    public String title;
    public int ordered;

    public TMdsAppGroupInfo(String groupId, String title, int ordered) {
        this.groupId = groupId;
        this.title = title;
        this.ordered = ordered;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getOrdered() {
        return ordered;
    }

    public String getTitle() {
        return title;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOrdered(int ordered) {
        this.ordered = ordered;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "TMdsAppGroupInfo{" +
                "groupId='" + groupId + '\'' +
                ", title='" + title + '\'' +
                ", ordered=" + ordered +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also carries null, so a missing id or title comes back as null rather than
        // as an empty string.
        dest.writeString(this.groupId);
        dest.writeString(this.title);
        dest.writeInt(this.ordered);
    }

    public TMdsAppGroupInfo() {
    }

    /**
     * Reads must follow the write order exactly; swapping the first two would put the title into
     * groupId without any error.
     */
    protected TMdsAppGroupInfo(Parcel in) {
        this.groupId = in.readString();
        this.title = in.readString();
        this.ordered = in.readInt();
    }

    public static final Creator<TMdsAppGroupInfo> CREATOR = new Creator<TMdsAppGroupInfo>() {
        @Override
        public TMdsAppGroupInfo createFromParcel(Parcel source) {
            return new TMdsAppGroupInfo(source);
        }

        @Override
        public TMdsAppGroupInfo[] newArray(int size) {
            return new TMdsAppGroupInfo[size];
        }
    };
}
