/*
 * Carries a small set of changes for one PVR recording (index, unwatched flag, protection flag and
 * title) and sends them across processes as a Parcelable. It follows the same pattern as the full
 * file-info type: a chained Builder or a constructor fills the fields, and writeToParcel and the
 * Parcel constructor must keep the same four-field order.
 */
package com.ralsadex.dtv.pvr;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * PVR录像信息变化实体类
 */
public class TPvrFileInfoChange implements Parcelable {

    public int mIndex; // 层级索引
    public boolean mIsNew; // 是否未观看
    public boolean mIsProtected; // 是否被加密
    public String mTitleName; // 录像名称

    /**
     * 实例化构造者
     */
    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reads int, byte, byte, string, mirroring writeToParcel; a nonzero byte becomes true.
     */
    protected TPvrFileInfoChange(Parcel in) {
        mIndex = in.readInt();
        mIsNew = in.readByte() != 0;
        mIsProtected = in.readByte() != 0;
        mTitleName = in.readString();
    }

    public static final Creator<TPvrFileInfoChange> CREATOR = new Creator<TPvrFileInfoChange>() {
        @Override
        public TPvrFileInfoChange createFromParcel(Parcel in) {
            return new TPvrFileInfoChange(in);
        }

        @Override
        public TPvrFileInfoChange[] newArray(int size) {
            return new TPvrFileInfoChange[size];
        }
    };

    /**
     * 自定义的构造者类
     * <P>赋值链式调用
     */
    public static class Builder {
        /**
         * Unlike the full file-info builder, these fields are public, so callers can assign them
         * directly and skip the setters before calling build().
         */
        public int mIndex; // 层级索引
        public boolean mIsNew; // 是否未观看
        public boolean mIsProtected; // 是否被加密
        public String mTitleName; // 录像名称

        public Builder() {

        }

        public Builder setIndex(int index) {
            mIndex = index;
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

        public Builder setTitleName(String titleName) {
            mTitleName = titleName;
            return this;
        }

        /**
         * 完成 builder 构造
         * @return 返回 PvrFileInfoChange 类的构造对象
         */
        public TPvrFileInfoChange build() {
            // Any field that was never set goes in as 0, false or null; each call creates a new
            // object from the builder's current values.
            return new TPvrFileInfoChange(mIndex, mIsNew, mIsProtected, mTitleName);
        }
    }

    /** 自定义构造函数（此构造函数可被 Builder 调用） */
    public TPvrFileInfoChange(int index,
                               boolean isNew,
                               boolean isProtected,
                               String titleName) {
        mIndex = index;
        mIsNew = isNew;
        mIsProtected = isProtected;
        mTitleName = titleName;
    }

    /** 无参构造函数 */
    public TPvrFileInfoChange() {}

    /****** 自定义取值器 ******/
    public int getIndex() {
        return mIndex;
    }

    public boolean isNew() {
        return mIsNew;
    }

    public boolean isProtected() {
        return mIsProtected;
    }

    public String getTitleName() {
        return mTitleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay index, new flag, protected flag, title, matching the Parcel
        // constructor field for field.
        dest.writeInt(mIndex);
        dest.writeByte((byte) (mIsNew ? 1 : 0));
        dest.writeByte((byte) (mIsProtected ? 1 : 0));
        dest.writeString(mTitleName);
    }
}
