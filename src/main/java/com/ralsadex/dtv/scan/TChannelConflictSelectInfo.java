/*
 * Carries one conflict choice, made of a program number, a service type and a primary key, as a
 * Parcelable so that a list of them can cross a Binder call, as TScanManager.selectConflictProgram
 * passes them to the remote service.
 */
package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class TChannelConflictSelectInfo implements Parcelable {
    public int programNum;
    public int serviceType;
    public int primaryKey;

    public TChannelConflictSelectInfo(int programNum,int serviceType,int primaryKey){
        this.programNum=programNum;
        this.serviceType=serviceType;
        this.primaryKey=primaryKey;
    }

    public int getPrimaryKey() {
        return primaryKey;
    }

    public int getProgramNum() {
        return programNum;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setProgramNum(int programNum) {
        this.programNum = programNum;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in the same order the Parcel constructor reads them back;
            // changing the order on only one side silently swaps the three ints.
            dest.writeInt(programNum);
            dest.writeInt(serviceType);
            dest.writeInt(primaryKey);
    }

    /**
     * Used by the Parcelable machinery to rebuild single instances and arrays on the receiving
     * side.
     */
    public static final Creator<TChannelConflictSelectInfo> CREATOR = new Creator<TChannelConflictSelectInfo>() {
        @Override
        public TChannelConflictSelectInfo createFromParcel(Parcel in) {
            return new TChannelConflictSelectInfo(in);
        }

        @Override
        public TChannelConflictSelectInfo[] newArray(int size) {
            return new TChannelConflictSelectInfo[size];
        }
    };

    protected TChannelConflictSelectInfo(Parcel in) {

        programNum = in.readInt();
        serviceType = in.readInt();
        primaryKey = in.readInt();
    }
}
