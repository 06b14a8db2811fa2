/*
 * Parcelable holder for an emergency warning message: three integer codes, five descriptive
 * strings and a list of message descriptor strings. writeToParcel and the Parcel constructor use
 * the same order (ints, then strings, then the list) and must change together.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TEwsInfo implements Parcelable  {
    public int mLocationTypeCode = 0;
    public int mAuthority = 0;
    public int mDisasterCode = 0;
	/**
	 * Starts empty. After unparcelling it is null if the sender's list was null, because
	 * createStringArrayList returns null for a null marker.
	 */
	public List<String> mMessageDescriptorList = new ArrayList<String>();
    public String mLocationCodeDes;
    public String mDisasterCodeDes;
    public String mDisasterPositionDes;
    public String mDisasterDateDes;
    public String mDisasterCharacteristicDes;

    public TEwsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mLocationTypeCode);
        dest.writeInt(mAuthority);
        dest.writeInt(mDisasterCode);
        // Any of these strings may be null; writeString and readString carry null through
        // unchanged.
        dest.writeString(mLocationCodeDes);
        dest.writeString(mDisasterCodeDes);
        dest.writeString(mDisasterPositionDes);
        dest.writeString(mDisasterDateDes);
        dest.writeString(mDisasterCharacteristicDes);
		dest.writeStringList(mMessageDescriptorList);
    }

    protected TEwsInfo(Parcel in) {
        mLocationTypeCode = in.readInt();
        mAuthority = in.readInt();
        mDisasterCode = in.readInt();
        mLocationCodeDes = in.readString();
        mDisasterCodeDes = in.readString();
        mDisasterPositionDes = in.readString();
        mDisasterDateDes = in.readString();
        mDisasterCharacteristicDes = in.readString();
		mMessageDescriptorList = in.createStringArrayList();
    }

    public static final Creator<TEwsInfo> CREATOR = new Creator<TEwsInfo>() {
        @Override
        public TEwsInfo createFromParcel(Parcel in) {
            return new TEwsInfo(in);
        }

        @Override
        public TEwsInfo[] newArray(int size) {
            return new TEwsInfo[size];
        }
    };
}
