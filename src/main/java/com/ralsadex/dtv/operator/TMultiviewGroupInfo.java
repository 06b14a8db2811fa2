/*
 * Describes one multiview group: its ID and name, the count and current value for its video tags
 * and its audio tags, and the lists of TMultiviewAudioTagInfo and TMultiviewVideoTagInfo entries.
 * It is a Parcelable nested inside TMultiviewGroup and itself nests the tag objects, so a whole
 * group tree is flattened into one Parcel. The six scalar fields are written first, then the audio
 * list, then the video list, and the Parcel constructor reads in that same order. The count fields
 * are stored as received; they are not derived from the list sizes.
 */
package com.ralsadex.dtv.operator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** @Description: 联动编程组信息
 */
public class TMultiviewGroupInfo implements Parcelable {
    /**
     * Both list references are kept as passed. writeToParcel calls size on each list, so both must
     * be non-null before the object is parcelled.
     */
    public TMultiviewGroupInfo(int groupId, String groupName, int videoTagCount, int curVideoTag, int audioTagCount, int curAudioTag, List<TMultiviewAudioTagInfo> audioTagInfos, List<TMultiviewVideoTagInfo> videoTagInfos) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.videoTagCount = videoTagCount;
        this.curVideoTag = curVideoTag;
        this.audioTagCount = audioTagCount;
        this.curAudioTag = curAudioTag;
        this.audioTagInfos = audioTagInfos;
        this.videoTagInfos = videoTagInfos;
    }

    /**
     * The six scalar fields below are plain values supplied by the caller or the parcel. Nothing
     * in this class checks curVideoTag or curAudioTag against the entries in the lists.
     */
    public int groupId;//组ID
    public String groupName;//组名字
    public int videoTagCount;//视频看点总数目
    public int curVideoTag;//当前视频看点
    public int audioTagCount;//音频看点总数目
    public int curAudioTag;//当前音频看点

    public List<TMultiviewAudioTagInfo> audioTagInfos;//音频看点列表
    public List<TMultiviewVideoTagInfo> videoTagInfos;//视频看点列表

    public int getAudioTagCount() {
        return audioTagCount;
    }

    public List<TMultiviewAudioTagInfo> getAudioTagInfos() {
        return audioTagInfos;
    }

    public int getCurAudioTag() {
        return curAudioTag;
    }

    public int getCurVideoTag() {
        return curVideoTag;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getVideoTagCount() {
        return videoTagCount;
    }

    public List<TMultiviewVideoTagInfo> getVideoTagInfos() {
        return videoTagInfos;
    }

    @Override
    public String toString() {
        return "TMultiviewGroupInfo{" +
                "groupId=" + groupId +
                ", groupName=" + groupName + '\'' +
                ", videoTagCount=" + videoTagCount +
                ", curVideoTag=" + curVideoTag +
                ", audioTagCount=" + audioTagCount +
                ", curAudioTag='" + curAudioTag +
                ", audioTagInfos=" + audioTagInfos +
                ", videoTagInfos=" + videoTagInfos +
                '}';
    }

    /** Parcelable **/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeInt(this.videoTagCount);
        dest.writeInt(this.curVideoTag);
        dest.writeInt(this.audioTagCount);
        dest.writeInt(this.curAudioTag);

        // Audio tags go out before video tags. Each list is first copied into a typed array
        // because writeParcelableArray takes an array, not a List.
        TMultiviewAudioTagInfo[] audioTagInfoArr = new TMultiviewAudioTagInfo[audioTagInfos.size()];
        audioTagInfos.toArray(audioTagInfoArr);
        dest.writeParcelableArray(audioTagInfoArr, flags);

        TMultiviewVideoTagInfo[] videoTagInfoArr = new TMultiviewVideoTagInfo[videoTagInfos.size()];
        videoTagInfos.toArray(videoTagInfoArr);
        dest.writeParcelableArray(videoTagInfoArr, flags);
    }

    /**
     * Scalars are read in the same order writeToParcel wrote them. Any field added later must be
     * appended at the matching position on both sides.
     */
    protected TMultiviewGroupInfo(Parcel in) {
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.videoTagCount = in.readInt();
        this.curVideoTag = in.readInt();
        this.audioTagCount = in.readInt();
        this.curAudioTag = in.readInt();

        // Reads the audio array first to match the write order. The variable p is reused for the
        // video array below, and each array is cast element by element into a fresh ArrayList
        // sized to it.
        Parcelable p[] = in.readParcelableArray(TMultiviewAudioTagInfo.class.getClassLoader());
        this.audioTagInfos = new ArrayList<>(p.length);
        for (Parcelable i : p) {
            this.audioTagInfos.add((TMultiviewAudioTagInfo) i);
        }

        // The video tag class loader is passed separately, because each array is unparcelled with
        // the loader given for it.
        p = in.readParcelableArray(TMultiviewVideoTagInfo.class.getClassLoader());
        this.videoTagInfos = new ArrayList<>(p.length);
        for (Parcelable i : p) {
            this.videoTagInfos.add((TMultiviewVideoTagInfo) i);
        }
    }

    public static final Creator<TMultiviewGroupInfo> CREATOR = new Creator<TMultiviewGroupInfo>() {
        @Override
        public TMultiviewGroupInfo createFromParcel(Parcel source) {
            return new TMultiviewGroupInfo(source);
        }

        @Override
        public TMultiviewGroupInfo[] newArray(int size) {
            return new TMultiviewGroupInfo[size];
        }
    };
}
