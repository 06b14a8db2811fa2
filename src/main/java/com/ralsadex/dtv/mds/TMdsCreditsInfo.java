/*
 * Holds one credit entry (a role, an organization, a person and a character name) as four mutable
 * strings that Android can move between processes in a Parcel. Writing and reading follow one
 * shared order through writeToParcel and the Parcel constructor behind CREATOR.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Credits information in MDS file
 */
public class TMdsCreditsInfo implements Parcelable {
    public String roleName;
    public String organizationName;
    public String personName;
    public String characterName;

    /**
     * Four String parameters taken by position; a swapped pair still compiles and stores names in
     * the wrong fields.
     */
    public TMdsCreditsInfo(String roleName, String organizationName, String personName, String characterName) {
        this.roleName = roleName;
        this.organizationName = organizationName;
        this.personName = personName;
        this.characterName = characterName;
    }

    public String getCharacterName() {
        return characterName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getPersonName() {
        return personName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setCharacterName(String characterName) {
        this.characterName = characterName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is roleName, organizationName, personName, characterName; null values come back as
        // null.
        dest.writeString(this.roleName);
        dest.writeString(this.organizationName);
        dest.writeString(this.personName);
        dest.writeString(this.characterName);
    }

    /**
     * All four names start null.
     */
    public TMdsCreditsInfo() {
    }

    /**
     * Must read in the same order writeToParcel wrote, or each name lands in its neighbour's
     * field.
     */
    protected TMdsCreditsInfo(Parcel in) {
        this.roleName = in.readString();
        this.organizationName = in.readString();
        this.personName = in.readString();
        this.characterName = in.readString();
    }

    /**
     * Parcel uses this static field to rebuild credits and to allocate typed arrays of them.
     */
    public static final Creator<TMdsCreditsInfo> CREATOR = new Creator<TMdsCreditsInfo>() {
        @Override
        public TMdsCreditsInfo createFromParcel(Parcel source) {
            return new TMdsCreditsInfo(source);
        }

        @Override
        public TMdsCreditsInfo[] newArray(int size) {
            return new TMdsCreditsInfo[size];
        }
    };
}
