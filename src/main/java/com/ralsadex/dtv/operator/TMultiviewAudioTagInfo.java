/*
 * Carries one audio tag of a multiview group as a Parcelable, so it can cross a Binder boundary.
 * It holds an integer tag, its display name, whether the tag has several sound tracks, which track
 * is selected and the track names. The fields are public, and they are written and read back in
 * one fixed order, so writeToParcel and the Parcel constructor must always be changed together.
 * getMultiSoundIndex remaps the stored index rather than returning it as stored.
 */
package com.ralsadex.dtv.operator;

import android.os.Parcel;
import android.os.Parcelable;

/** @Description: 联动编程音频Tag信息
 */
public class TMultiviewAudioTagInfo implements Parcelable {
    public int tag;//标签
    public String tagName;//标签名称

    public boolean isMultiSound;//是否支持多伴音
    public int multiSoundIndex;//多伴音索引值
    public String []trackNames;//多音频名称

    public TMultiviewAudioTagInfo(int tag, String tagName, boolean isMultiSound, int multiSoundIndex, String[] trackNames) {
        super();
        this.tag = tag;
        this.tagName = tagName;
        this.isMultiSound = isMultiSound;
        this.multiSoundIndex = multiSoundIndex;
        this.trackNames = trackNames;
    }

    // Maps the stored index onto the multi-sound type values used by callers
    public int getMultiSoundIndex() {
        // Translates the stored index: 0 gives 2, 1 gives 0 and 2 gives 1. Any other value,
        // negatives included, gives 0. The field itself is not changed, so toString and
        // writeToParcel still carry the value as stored.
        switch (multiSoundIndex) {
            case 0:
                return 2;
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    public int getTag() {
        return tag;
    }

    public String getTagName() {
        return tagName;
    }

    public String[] getTrackNames() {
        return trackNames;
    }

    public boolean isMultiSound() {
        return isMultiSound;
    }

    @Override
    public String toString() {
        return "TMultiviewAudioTagInfo{" +
                "tag=" + tag +
                ", tagName=" + tagName +
                "', isMultiSound=" + isMultiSound +
                ", multiSoundIndex=" + multiSoundIndex +
                ", trackNames=" + trackNames +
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
        // Write order is tag, tagName, isMultiSound, multiSoundIndex, trackNames. The Parcel
        // constructor reads in exactly this order, so reordering either side shifts every later
        // field on the other.
        dest.writeInt(this.tag);
        dest.writeString(this.tagName);
        dest.writeBoolean(this.isMultiSound);
        dest.writeInt(this.multiSoundIndex);
        dest.writeStringArray(this.trackNames);
    }

    protected TMultiviewAudioTagInfo(Parcel in) {
        this.tag = in.readInt();
        this.tagName = in.readString();
        this.isMultiSound = in.readBoolean();
        this.multiSoundIndex = in.readInt();
        // createStringArray reads back the length-prefixed array that writeStringArray wrote, and
        // a null array written on the other side comes back as null.
        this.trackNames = in.createStringArray();
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<TMultiviewAudioTagInfo> CREATOR = new Creator<TMultiviewAudioTagInfo>() {
        @Override
        public TMultiviewAudioTagInfo createFromParcel(Parcel source) {
            return new TMultiviewAudioTagInfo(source);
        }

        @Override
        public TMultiviewAudioTagInfo[] newArray(int size) {
            return new TMultiviewAudioTagInfo[size];
        }
    };
}
