/*
 * Holds one video tag of a multiview group, an integer tag and its display name. It crosses
 * process boundaries as a Parcelable nested in TMultiviewGroupInfo's video list.
 */
package com.ralsadex.dtv.operator;

import android.os.Parcel;
import android.os.Parcelable;

/** @Description: 联动编程视频Tag信息
 */
public class TMultiviewVideoTagInfo implements Parcelable {
    public TMultiviewVideoTagInfo(int tag, String tagName) {
        this.tag = tag;
        this.tagName = tagName;
    }

    public int tag;//标签
    public String tagName;//标签名称

    public int getTag() {
        return tag;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public String toString() {
        return "TMultiviewVideoTagInfo{" +
                "tag=" + tag +
                ", tagName=" + tagName +
                '\'' +
                '}';
    }

    /** Parcelable **/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tag is written before the name, and the Parcel constructor reads them back in that
        // order. A new field must be appended at the same position on both sides.
        dest.writeInt(this.tag);
        dest.writeString(this.tagName);
    }

    protected TMultiviewVideoTagInfo(Parcel in) {
        this.tag = in.readInt();
        this.tagName = in.readString();
    }

    public static final Creator<TMultiviewVideoTagInfo> CREATOR = new Creator<TMultiviewVideoTagInfo>() {
        @Override
        public TMultiviewVideoTagInfo createFromParcel(Parcel source) {
            return new TMultiviewVideoTagInfo(source);
        }

        @Override
        public TMultiviewVideoTagInfo[] newArray(int size) {
            return new TMultiviewVideoTagInfo[size];
        }
    };
}
