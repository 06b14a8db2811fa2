/*
 * Parcelable record of a program type, URL, free flag and a nested TMdsAttributes, which
 * TMdsManager.getProgramOndemand receives from the service and rebuilds through CREATOR.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsOndemandInfo implements Parcelable {
    public int programType;
    public String programUrl;
    public boolean freeProgram;
    /**
     * Package-private, unlike the other fields, so code outside this package reaches it only
     * through getProgramAttr and setProgramAttr.
     */
    TMdsAttributes programAttr;

    public TMdsOndemandInfo() {
    }

    public TMdsOndemandInfo(int programType, String programUrl, boolean freeProgram,
                            TMdsAttributes programAttr) {
        this.programType = programType;
        this.programUrl = programUrl;
        this.freeProgram = freeProgram;
        this.programAttr = programAttr;
    }

    public TMdsAttributes getProgramAttr() {
        return programAttr;
    }

    public int getProgramType() {
        return programType;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public boolean isFreeProgram() {
        return freeProgram;
    }

    public void setFreeProgram(boolean freeProgram) {
        this.freeProgram = freeProgram;
    }

    public void setProgramAttr(TMdsAttributes programAttr) {
        this.programAttr = programAttr;
    }

    public void setProgramType(int programType) {
        this.programType = programType;
    }

    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    @Override
    public String toString() {
        return "TMdsOndemandInfo{" +
                "programType=" + programType +
                ", programUrl='" + programUrl + '\'' +
                ", freeProgram=" + freeProgram +
                ", programAttr=" + programAttr +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly (int, string, boolean,
        // parcelable); any mismatch shifts every later read.
        dest.writeInt(this.programType);
        dest.writeString(this.programUrl);
        // writeBoolean and readBoolean are only available from API level 29.
        dest.writeBoolean(this.freeProgram);
        // writeParcelable records the class name with the data, so a null programAttr is written
        // as null and read back as null.
        dest.writeParcelable(this.programAttr, 0);
    }

    protected TMdsOndemandInfo(Parcel in) {
        this.programType = in.readInt();
        this.programUrl = in.readString();
        this.freeProgram = in.readBoolean();
        // The TMdsAttributes class loader lets the receiving side instantiate that class when it
        // unflattens the nested object.
        this.programAttr = in.readParcelable(TMdsAttributes.class.getClassLoader());
    }

    public static final Creator<TMdsOndemandInfo> CREATOR = new Creator<TMdsOndemandInfo>() {
        @Override
        public TMdsOndemandInfo createFromParcel(Parcel source) {
            return new TMdsOndemandInfo(source);
        }

        @Override
        public TMdsOndemandInfo[] newArray(int size) {
            return new TMdsOndemandInfo[size];
        }
    };
}
