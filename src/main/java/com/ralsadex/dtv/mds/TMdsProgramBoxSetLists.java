/*
 * Parcelable record of one box-set list entry, which TMdsManager.getBoxSetListsResultsInfos
 * receives from the service as a list. It carries seven strings and an int index and flattens them
 * in a fixed order that the Parcel constructor reads back in the same sequence.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsProgramBoxSetLists implements Parcelable {

    public String crid;
    public String groupid;
    public String groupTitle;
    public String synopsis;
    /**
     * Held as a single String; getKeywordList and setKeywordList read and write it unchanged, with
     * no splitting into a list.
     */
    public String keywords;
    /**
     * Plain int copied through without any range check; nothing in this class orders or compares
     * entries by it.
     */
    public int index;
    public String programLogo;
    public String serviceLogo;

    /**
     * Leaves every string null and index 0, for code that fills the fields later through the
     * setters.
     */
    public TMdsProgramBoxSetLists(){}

    public TMdsProgramBoxSetLists(String crid, String groupid, String groupTitle, String synopsis,
                                  String keywords, int index, String programLogo,
                                  String serviceLogo) {
        this.crid = crid;
        this.groupid = groupid;
        this.groupTitle = groupTitle;
        this.synopsis = synopsis;
        this.keywords = keywords;
        this.index = index;
        this.programLogo = programLogo;
        this.serviceLogo = serviceLogo;
    }

    public String getCrid() {
        return crid;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getGroupid() {
        return groupid;
    }

    public int getIndex() {
        return index;
    }

    public String getKeywordList() {
        return keywords;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public String getServiceLogo() {
        return serviceLogo;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKeywordList(String keywords) {
        this.keywords = keywords;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public void setServiceLogo(String serviceLogo) {
        this.serviceLogo = serviceLogo;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    @Override
    public String toString() {
        // Log lines start with the label TMdsBoxSetListsProgram rather than the class name, and
        // keywords appears as keywordList, which matters when searching logs.
        return "TMdsBoxSetListsProgram{" +
                "crid='" + crid + '\'' +
                ", groupid='" + groupid + '\'' +
                ", groupTitle='" + groupTitle + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", keywordList=" + keywords +
                ", index=" + index +
                ", programLogo='" + programLogo + '\'' +
                ", serviceLogo='" + serviceLogo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is crid, groupid, groupTitle, synopsis, keywords, index, programLogo, serviceLogo;
        // the Parcel constructor reads the same sequence, so a new field has to go at the same
        // position in both places.
        dest.writeString(this.crid);
        dest.writeString(this.groupid);
        dest.writeString(this.groupTitle);
        dest.writeString(this.synopsis);
        dest.writeString(this.keywords);
        dest.writeInt(this.index);
        dest.writeString(this.programLogo);
        dest.writeString(this.serviceLogo);
    }
    /**
     * Reads the fields back in write order; writeString accepts null, so null strings come back as
     * null.
     */
    protected TMdsProgramBoxSetLists(Parcel in) {
        this.crid = in.readString();
        this.groupid = in.readString();
        this.groupTitle = in.readString();
        this.synopsis = in.readString();
        this.keywords = in.readString();
        this.index = in.readInt();
        this.programLogo = in.readString();
        this.serviceLogo = in.readString();
    }
    /**
     * CREATOR is the static field the Parcelable machinery looks up by name to rebuild instances,
     * including the elements of a List received from the service.
     */
    public static final Parcelable.Creator<TMdsProgramBoxSetLists> CREATOR = new
            Parcelable.Creator<TMdsProgramBoxSetLists>() {
        @Override
        public TMdsProgramBoxSetLists createFromParcel(Parcel source) {
            return new TMdsProgramBoxSetLists(source);
        }

        @Override
        public TMdsProgramBoxSetLists[] newArray(int size) {
            return new TMdsProgramBoxSetLists[size];
        }
    };

}
