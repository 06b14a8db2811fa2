/*
 * Describes one PVR recording or folder entry and carries it across Android process boundaries as
 * a Parcelable. An instance can be created in three ways: through the chained Builder, through the
 * full-argument constructor, or by CREATOR reading a Parcel. writeToParcel and the Parcel
 * constructor must walk the fields in the same fixed sequence, so the two methods are paired. The
 * contents-type constants give names to the values that mContentsType is expected to hold. All
 * fields are public and mutable, so callers may read and write them directly or through the
 * getters.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Plain data holder with no validation: every setter, constructor and parcel read stores whatever
 * value it receives, including out-of-range dates, negative indexes and null strings.
 */
public class TPvrFileInfo implements Parcelable {
    // Pvr Contents Type
    public static final int EN_TCL_PVR_CONTENTS_TYPE_NEWS = 0x00;               // 新闻 News
    public static final int EN_TCL_PVR_CONTENTS_TYPE_SPORTS = 0x01;             //  体育 Sports 
    public static final int EN_TCL_PVR_CONTENTS_TYPE_INFORMATION_WIDESHOW = 0x02;  // 资讯 广义的阐述节目。如：谈话，访谈等 Information/Wideshow
    public static final int EN_TCL_PVR_CONTENTS_TYPE_DRAMA = 0x03;              // 剧集 Drama
    public static final int EN_TCL_PVR_CONTENTS_TYPE_MUSIC= 0x04;              // 音乐 Music
    public static final int EN_TCL_PVR_CONTENTS_TYPE_VARIETY = 0x05;            // 综艺 Variety
    public static final int EN_TCL_PVR_CONTENTS_TYPE_MOVIES = 0x06;             // 电影 Movies
    public static final int EN_TCL_PVR_CONTENTS_TYPE_ANIME = 0x07;              // 动漫 Anime
    public static final int EN_TCL_PVR_CONTENTS_TYPE_DOCUMENTARY_CULTURE = 0x08;   // 纪实、文化 Documentary/Culture
    public static final int EN_TCL_PVR_CONTENTS_TYPE_THEATER_PERFORMANCE = 0x09; // 戏剧、表演 Theater/Performance
    public static final int EN_TCL_PVR_CONTENTS_TYPE_INTEREST_EDUCATION = 0x0A;  // 趣味、教育 Interest/Education
    public static final int EN_TCL_PVR_CONTENTS_TYPE_WELFARE = 0x0B;                 // 福利 Welfare
    public static final int EN_TCL_PVR_CONTENTS_TYPE_ALL = 0x0C;                    // 全部 ALL

    // 扩展类型
    public static final int EN_TCL_PVR_CONTENTS_TYPE_NEW_CONTENTS = 0x0D;           // 新内容 New Recommend Contents
    /**
     * These two extended values continue the numbering after ALL (0x0C), so the whole defined
     * range is the contiguous span 0x00 to 0x0E.
     */
    public static final int EN_TCL_PVR_CONTENTS_TYPE_INVALID = 0x0E;                // 无类型 Invalid Contents

    /**
     * SOURCE retention means the annotation lets lint check int arguments at compile time only and
     * is gone from the compiled class, so nothing checks contents-type values at runtime.
     */
    @IntDef(value = {
            EN_TCL_PVR_CONTENTS_TYPE_NEWS,
            EN_TCL_PVR_CONTENTS_TYPE_SPORTS,
            EN_TCL_PVR_CONTENTS_TYPE_INFORMATION_WIDESHOW,
            EN_TCL_PVR_CONTENTS_TYPE_DRAMA,
            EN_TCL_PVR_CONTENTS_TYPE_MUSIC,
            EN_TCL_PVR_CONTENTS_TYPE_VARIETY,
            EN_TCL_PVR_CONTENTS_TYPE_MOVIES,
            EN_TCL_PVR_CONTENTS_TYPE_ANIME,
            EN_TCL_PVR_CONTENTS_TYPE_DOCUMENTARY_CULTURE,
            EN_TCL_PVR_CONTENTS_TYPE_THEATER_PERFORMANCE,
            EN_TCL_PVR_CONTENTS_TYPE_INTEREST_EDUCATION,
            EN_TCL_PVR_CONTENTS_TYPE_WELFARE,
            EN_TCL_PVR_CONTENTS_TYPE_ALL,

            EN_TCL_PVR_CONTENTS_TYPE_NEW_CONTENTS,
            EN_TCL_PVR_CONTENTS_TYPE_INVALID
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnPvrContentsType {}


    /****** 成员变量 ******/
    public int mStartYear;     // 录制开始时间（年）
    /**
     * The start time is kept as six separate ints rather than one timestamp, and nothing checks
     * them, so a month of 13 or an hour of 25 is stored as given.
     */
    public int mStartMonth;    // 录制开始时间（月）
    public int mStartDate;     // 录制开始时间（日）
    public int mStartHour;     // 录制开始时间（时）
    public int mStartMinute;   // 录制开始时间（分）
    public int mStartSecond;   // 录制开始时间（秒）

    /**
     * Not unique by construction: it is whatever value the producer assigns, and it defaults to 0
     * when the builder never sets it.
     */
    public int mIndex;   // 文件的索引

    public boolean mIsInvalid; // 无效的pvr录像
    public boolean mIsNew; // pvr文件是否是未观看的
    public boolean mIsProtected; // pvr文件是否有加密保护
    public boolean mIsRecordFinished; // 录制是否完成
    public boolean mIsFolder; // 是否为文件夹

    // 记录录制相关信息
    public String mFilePathAndName;

    /** Tuning Parameters */
    public int mTunerType;          // Tuner Type
    public int mSatelliteId;        // Satellite Id
    public int mChannelNum;         // Channel Number in Channel Table
    public String mChannelName;         // Channel Name

    /** TV Program Information */
    public String mTitleName;                       // Service Title Name
    /**
     * Should hold one of the EN_TCL_PVR_CONTENTS_TYPE_* values, but the field is a plain int with
     * no annotation, so any number can travel through the parcel unchanged.
     */
    public int mContentsType;                      // Contents Type (News/Sports/Drama ...)
    public int mDuration;

    public int mRating;    // Rate Image 评分
    /**
     * Only meaningful alongside mIsFolder, although nothing ties the two together; a non-folder
     * entry can carry a nonzero count.
     */
    public int mChildrenCount; // 子文件个数

    /**
     * 实例化构造者
     */
    @NonNull
    public static Builder builder() {
        // Returns a new Builder on every call, so separate builders never share state.
        return new Builder();
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them. Note that rating is read before
     * duration, which is the reverse of their declaration order; the parcel format follows
     * writeToParcel, not the field list.
     */
    protected TPvrFileInfo(Parcel in) {
        mStartYear = in.readInt();
        mStartMonth = in.readInt();
        mStartDate = in.readInt();
        mStartHour = in.readInt();
        mStartMinute = in.readInt();
        mStartSecond = in.readInt();
        mIndex = in.readInt();
        // Each boolean arrives as one byte, and any nonzero byte counts as true, so 1 and -1 both
        // decode to true.
        mIsInvalid = in.readByte() != 0;
        mIsNew = in.readByte() != 0;
        mIsProtected = in.readByte() != 0;
        mIsRecordFinished = in.readByte() != 0;
        mIsFolder = in.readByte() != 0;
        mFilePathAndName = in.readString();
        mTunerType = in.readInt();
        mSatelliteId = in.readInt();
        mChannelNum = in.readInt();
        mChannelName = in.readString();
        mTitleName = in.readString();
        mContentsType = in.readInt();
        // This pairing with writeToParcel must hold: if only one side swapped rating and duration,
        // a rating of 3 and a duration of 120 would come back as rating 120 and duration 3.
        mRating = in.readInt();
        mDuration = in.readInt();
        mChildrenCount = in.readInt();
    }

    /**
     * Parcelable requires a public static field named CREATOR; Parcel methods such as
     * readParcelable and createTypedArrayList find it by that name through reflection, so it must
     * not be renamed.
     */
    public static final Creator<TPvrFileInfo> CREATOR = new Creator<TPvrFileInfo>() {
        @Override
        public TPvrFileInfo createFromParcel(Parcel in) {
            return new TPvrFileInfo(in);
        }

        @Override
        public TPvrFileInfo[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; the Parcel framework
            // fills the slots itself.
            return new TPvrFileInfo[size];
        }
    };

    /**
     * 自定义的构造者类
     * <P>赋值链式调用
     */
    public static class Builder {
        /**
         * These fields mirror the outer class. Anything not set before build() keeps Java's
         * defaults, which are 0, false and null.
         */
        int mStartYear;     // 录制开始时间（年）
        int mStartMonth;    // 录制开始时间（月）
        int mStartDate;     // 录制开始时间（日）
        int mStartHour;     // 录制开始时间（时）
        int mStartMinute;   // 录制开始时间（分）
        int mStartSecond;   // 录制开始时间（秒）

        int mIndex;   // 文件的索引

        boolean mIsInvalid; // 无效的pvr录像
        boolean mIsNew; // pvr文件是否是未观看的
        boolean mIsProtected; // pvr文件是否有加密保护
        boolean mIsRecordFinished; // 录制是否完成
        boolean mIsFolder; // 是否为文件夹

        // 记录录制相关信息
        String mFilePathAndName;

        /** Tuning Parameters */
        int mTunerType;          // Tuner Type
        int mSatelliteId;        // Satellite Id
        int mChannelNum;         // Channel Number in Channel Table
        String mChannelName;         // Channel Name

        /** TV Program Information */
        String mTitleName;                       // Service Title Name
        int mContentsType;                      // Contents Type (News/Sports/Drama ...)
        int mDuration;

        int mRating;    // Rate Image
        int mChildrenCount; // 子文件个数

        public Builder() { }

        /**
         * Every setter assigns one field and returns this builder, which is what allows chaining
         * such as builder().setStartYear(2020).setIndex(3).build(). Setting the same field twice
         * keeps the last value.
         */
        public Builder setStartYear(int startYear) {
            mStartYear = startYear;
            return this;
        }

        public Builder setStartMonth(int startMonth) {
            mStartMonth = startMonth;
            return this;
        }

        public Builder setStartDate(int startDate) {
            mStartDate = startDate;
            return this;
        }

        public Builder setStartHour(int startHour) {
            mStartHour = startHour;
            return this;
        }

        public Builder setStartMinute(int startMinute) {
            mStartMinute = startMinute;
            return this;
        }

        public Builder setStartSecond(int startSecond) {
            mStartSecond = startSecond;
            return this;
        }

        public Builder setIndex(int index) {
            mIndex = index;
            return this;
        }

        public Builder setInvalid(boolean invalid) {
            mIsInvalid = invalid;
            return this;
        }

        public Builder setNew(boolean aNew) {
            mIsNew = aNew;
            return this;
        }

        public Builder setProtected(boolean aProtected) {
            mIsProtected = aProtected;
            return this;
        }

        public Builder setRecordFinished(boolean recordFinished) {
            mIsRecordFinished = recordFinished;
            return this;
        }

        public Builder setFolder(boolean folder) {
            mIsFolder = folder;
            return this;
        }

        public Builder setFilePathAndName(String filePathAndName) {
            mFilePathAndName = filePathAndName;
            return this;
        }

        public Builder setTunerType(int tunerType) {
            mTunerType = tunerType;
            return this;
        }

        public Builder setSatelliteId(int satelliteId) {
            mSatelliteId = satelliteId;
            return this;
        }

        public Builder setChannelNum(int channelNum) {
            mChannelNum = channelNum;
            return this;
        }

        public Builder setChannelName(String channelName) {
            mChannelName = channelName;
            return this;
        }

        public Builder setTitleName(String titleName) {
            mTitleName = titleName;
            return this;
        }

        public Builder setContentsType(int contentsType) {
            mContentsType = contentsType;
            return this;
        }

        public Builder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder setRating(int rating) {
            mRating = rating;
            return this;
        }

        public Builder setChildrenCount(int childrenCount) {
            mChildrenCount = childrenCount;
            return this;
        }

        /**
         * 完成 builder 构造
         * @return 返回 TPVRFileInfo 类的构造对象
         */
        public TPvrFileInfo build() {
            // Arguments follow the public constructor's parameter order, where duration comes
            // before rating. The builder is not reset afterwards, so calling build() again yields
            // a new, separate object with the same current values.
            return new TPvrFileInfo(
                    mStartYear,
                    mStartMonth,
                    mStartDate,
                    mStartHour,
                    mStartMinute,
                    mStartSecond,
                    mIndex,
                    mIsInvalid,
                    mIsNew,
                    mIsProtected,
                    mIsRecordFinished,
                    mIsFolder,
                    mFilePathAndName,
                    mTunerType,
                    mSatelliteId,
                    mChannelNum,
                    mChannelName,
                    mTitleName,
                    mContentsType,
                    mDuration,
                    mRating,
                    mChildrenCount
            );
        }
    }

    /** 自定义构造函数（此构造函数可被 Builder 调用） */
    public TPvrFileInfo(int startYear,
                        int startMonth,
                        int startDate,
                        int startHour,
                        int startMinute,
                        int startSecond,
                        int index,
                        boolean isInvalid,
                        boolean isNew,
                        boolean isProtected,
                        boolean isRecordFinished,
                        boolean isFolder,
                        String filePathAndName,
                        int tunerType,
                        int satelliteId,
                        int channelNum,
                        String channelName,
                        String titleName,
                        int contentsType,
                        int duration,
                        int rating,
                        int childrenCount) {
        // String parameters are stored as references without copying or null checks.
        mStartYear = startYear;
        mStartMonth = startMonth;
        mStartDate = startDate;
        mStartHour = startHour;
        mStartMinute = startMinute;
        mStartSecond = startSecond;
        mIndex = index;
        mIsInvalid = isInvalid;
        mIsNew = isNew;
        mIsProtected = isProtected;
        mIsRecordFinished = isRecordFinished;
        mIsFolder = isFolder;
        mFilePathAndName = filePathAndName;
        mTunerType = tunerType;
        mSatelliteId = satelliteId;
        mChannelNum = channelNum;
        mChannelName = channelName;
        mTitleName = titleName;
        mContentsType = contentsType;
        // Rating is assigned before duration here, but these are independent plain assignments, so
        // the order has no effect.
        mRating = rating;
        mDuration = duration;
        mChildrenCount = childrenCount;
    }

    /** 无参构造函数 */
    public TPvrFileInfo() {}

    /** 以下为自定义的读取器 */
    public int getmStartYear() {
        // The getters return the public fields directly and add no logic; because the fields are
        // also writable, a value seen through a getter can change whenever any holder of the
        // object assigns the field.
        return mStartYear;
    }

    public int getmStartMonth() {
        return mStartMonth;
    }

    public int getmStartDate() {
        return mStartDate;
    }

    public int getmStartHour() {
        return mStartHour;
    }

    public int getmStartMinute() {
        return mStartMinute;
    }

    public int getmStartSecond() {
        return mStartSecond;
    }

    public int getmIndex() {
        return mIndex;
    }

    public boolean ismIsInvalid() {
        return mIsInvalid;
    }

    public boolean ismIsNew() {
        return mIsNew;
    }

    public boolean ismIsProtected() {
        return mIsProtected;
    }

    public boolean ismIsRecordFinished() {
        return mIsRecordFinished;
    }

    public boolean ismIsFolder() {
        return mIsFolder;
    }

    public String getmFilePathAndName() {
        return mFilePathAndName;
    }

    public int getmTunerType() {
        return mTunerType;
    }

    public int getmSatelliteId() {
        return mSatelliteId;
    }

    public int getmChannelNum() {
        return mChannelNum;
    }

    public String getmChannelName() {
        return mChannelName;
    }

    public String getmTitleName() {
        return mTitleName;
    }

    public int getmContentsType() {
        return mContentsType;
    }

    public int getmDuration() {
        return mDuration;
    }

    public int getmRating() {
        return mRating;
    }

    public int getmChildrenCount() {
        return mChildrenCount;
    }

    @Override
    public String toString() {
        // Uses string concatenation, so null strings print as the text null inside the quotes, for
        // example mTitleName='null'.
        return "TPvrFileInfo{" +
                "mStartYear=" + mStartYear +
                ", mStartMonth=" + mStartMonth +
                ", mStartDate=" + mStartDate +
                ", mStartHour=" + mStartHour +
                ", mStartMinute=" + mStartMinute +
                ", mStartSecond=" + mStartSecond +
                ", mIndex=" + mIndex +
                ", mIsInvalid=" + mIsInvalid +
                ", mIsNew=" + mIsNew +
                ", mIsProtected=" + mIsProtected +
                ", mIsRecordFinished=" + mIsRecordFinished +
                ", mIsFolder=" + mIsFolder +
                ", mFilePathAndName='" + mFilePathAndName + '\'' +
                ", mTunerType=" + mTunerType +
                ", mSatelliteId=" + mSatelliteId +
                ", mChannelNum=" + mChannelNum +
                ", mChannelName='" + mChannelName + '\'' +
                ", mTitleName='" + mTitleName + '\'' +
                ", mContentsType=" + mContentsType +
                ", mDuration=" + mDuration +
                ", mRating=" + mRating +
                ", mChildrenCount=" + mChildrenCount +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors, which matches the content: only ints,
        // bytes and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. Any field added here must also be read at the same
        // position in the Parcel constructor, or every later read shifts onto the wrong data.
        dest.writeInt(mStartYear);
        dest.writeInt(mStartMonth);
        dest.writeInt(mStartDate);
        dest.writeInt(mStartHour);
        dest.writeInt(mStartMinute);
        dest.writeInt(mStartSecond);
        dest.writeInt(mIndex);
        // Booleans are written as a single byte, 1 or 0, because this code goes through writeByte
        // rather than a boolean-specific write.
        dest.writeByte((byte) (mIsInvalid ? 1 : 0));
        dest.writeByte((byte) (mIsNew ? 1 : 0));
        dest.writeByte((byte) (mIsProtected ? 1 : 0));
        dest.writeByte((byte) (mIsRecordFinished ? 1 : 0));
        dest.writeByte((byte) (mIsFolder ? 1 : 0));
        // writeString accepts null, and readString on the other side returns null for it, so null
        // path, channel and title values survive the round trip.
        dest.writeString(mFilePathAndName);
        dest.writeInt(mTunerType);
        dest.writeInt(mSatelliteId);
        dest.writeInt(mChannelNum);
        dest.writeString(mChannelName);
        dest.writeString(mTitleName);
        dest.writeInt(mContentsType);
        // Rating is written before duration, matching the Parcel constructor rather than the field
        // declaration order.
        dest.writeInt(mRating);
        dest.writeInt(mDuration);
        dest.writeInt(mChildrenCount);
    }
}
