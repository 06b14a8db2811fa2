/*
 * Holds one application entry as seven mutable strings: group id, title, synopsis, two logo
 * references, an aitUrl and a package name. Instances travel between processes through Parcel,
 * where writeToParcel and the Parcel constructor reached through CREATOR must agree on one order
 * for the seven strings.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Informations of applications
 */
public class TMdsApplicationInfo implements Parcelable {
    public String groupId;
    public String title;
    public String synopsis;
    public String squreLogo;
    public String defaultLogo;
    public String aitUrl;
    public String packageName;

    /**
     * All seven parameters are Strings taken by position, so swapping two arguments still
     * compiles; keep callers in this order.
     */
    public TMdsApplicationInfo(String groupId, String title, String synopsis, String squreLogo, String defaultLogo, String aitUrl, String packageName) {
        this.groupId = groupId;
        this.title = title;
        this.synopsis = synopsis;
        this.squreLogo = squreLogo;
        this.defaultLogo = defaultLogo;
        this.aitUrl = aitUrl;
        this.packageName = packageName;
    }

    public String getAitUrl() {
        return aitUrl;
    }

    public String getDefaultLogo() {
        return defaultLogo;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSqureLogo() {
        return squreLogo;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getTitle() {
        return title;
    }

    public void setAitUrl(String aitUrl) {
        this.aitUrl = aitUrl;
    }

    public void setDefaultLogo(String defaultLogo) {
        this.defaultLogo = defaultLogo;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSqureLogo(String squreLogo) {
        this.squreLogo = squreLogo;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Each string is wrapped in single quotes, so a null shows as 'null' and an empty string
        // as ''.
        return "TMdsApplicationInfo{" +
                "groupId='" + groupId + '\'' +
                ", title='" + title + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", squreLogo='" + squreLogo + '\'' +
                ", defaultLogo='" + defaultLogo + '\'' +
                ", aitUrl='" + aitUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: groupId, title, synopsis, squreLogo, defaultLogo,
        // aitUrl, packageName. Null strings come back as null.
        dest.writeString(this.groupId);
        dest.writeString(this.title);
        dest.writeString(this.synopsis);
        dest.writeString(this.squreLogo);
        dest.writeString(this.defaultLogo);
        dest.writeString(this.aitUrl);
        dest.writeString(this.packageName);
    }

    /**
     * Leaves every field null until the setters run.
     */
    public TMdsApplicationInfo() {
    }

    /**
     * Mirrors writeToParcel read for read; a new field must go at the same position in both
     * methods, or every later string shifts into the wrong field.
     */
    protected TMdsApplicationInfo(Parcel in) {
        this.groupId = in.readString();
        this.title = in.readString();
        this.synopsis = in.readString();
        this.squreLogo = in.readString();
        this.defaultLogo = in.readString();
        this.aitUrl = in.readString();
        this.packageName = in.readString();
    }

    /**
     * Parcel finds this static field by name to rebuild instances; newArray only allocates an
     * empty typed array of the given size.
     */
    public static final Creator<TMdsApplicationInfo> CREATOR = new Creator<TMdsApplicationInfo>() {
        @Override
        public TMdsApplicationInfo createFromParcel(Parcel source) {
            return new TMdsApplicationInfo(source);
        }

        @Override
        public TMdsApplicationInfo[] newArray(int size) {
            return new TMdsApplicationInfo[size];
        }
    };
}
