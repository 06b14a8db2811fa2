/*
 * Reports subtitle state as a Parcelable: the selected track index, whether subtitles are on, and
 * a list of tracks. Each track, the nested TSubtitleTrackInfo, carries a type code and a
 * three-character language code and parcels itself, so the outer writeTypedList and
 * createTypedArrayList hand each element to it in order.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * subtitle information
 *
 * @hide
 */
public class TSubtitleInfo implements Parcelable {

    /**
     * Index into mSubtitleTrackList; nothing here checks it against the list size.
     */
    private int mCurrentSubtitleIndex;

    private boolean mSubtitleOn;

    /**
     * Replaced, not filled, by the Parcel constructor, and null there if a null list was written.
     */
    private List<TSubtitleTrackInfo> mSubtitleTrackList = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mCurrentSubtitleIndex);
        dest.writeByte((byte) (this.mSubtitleOn ? 1 : 0));
        // Index, on-flag byte and track list must stay in the order the Parcel constructor reads
        // them.
        dest.writeTypedList(this.mSubtitleTrackList);
    }

    public static final Creator<TSubtitleInfo> CREATOR = new Creator<TSubtitleInfo>() {
        @Override
        public TSubtitleInfo createFromParcel(Parcel in) {
            return new TSubtitleInfo(in);
        }

        @Override
        public TSubtitleInfo[] newArray(int size) {
            return new TSubtitleInfo[size];
        }
    };

    protected TSubtitleInfo() {
    }

    protected TSubtitleInfo(Parcel in) {
        this.mCurrentSubtitleIndex = in.readInt();
        this.mSubtitleOn = in.readByte() != 0;
        this.mSubtitleTrackList = in.createTypedArrayList(TSubtitleTrackInfo.CREATOR);
    }

    public int getCurrentSubtitleIndex() {
        return mCurrentSubtitleIndex;
    }

    public boolean getSubtitleOn() {
        return mSubtitleOn;
    }

    public List<TSubtitleTrackInfo> getSubtitleTrackList() {
        return mSubtitleTrackList;
    }

    public static class TSubtitleTrackInfo implements Parcelable {

        /**
         * Source-retention marker for the subtitle type constants below; it enforces nothing at
         * run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface TSubtitleType {}

        /**
         * SUBTITLE Track Type Normal
         */
        public static final int  SUBTITLE_TYPE_NORMAL = 0;

        /**
         * SUBTITLE Track Type Hard of Hearing
         */
        public static final int SUBTITLING_TYPE_HARD_OF_HEARING = 1;

        public int mSubtitleType;
        /**
         * toString reads indices 0 to 2, so a shorter array makes it throw
         * ArrayIndexOutOfBoundsException.
         */
        public char[] mLanguageCode = new char[3];

        @Override
        public String toString() {
            return "mSubtitleType:" + mSubtitleType +
                    ", mLanguageCode:" + mLanguageCode[0] + mLanguageCode[1] + mLanguageCode[2];
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mSubtitleType);
            // writeCharArray records the length before the chars, so createCharArray restores an
            // array of the same length.
            dest.writeCharArray(this.mLanguageCode);
        }

        public static final Creator<TSubtitleTrackInfo> CREATOR =
                new Creator<TSubtitleTrackInfo>() {
            @Override
            public TSubtitleTrackInfo createFromParcel(Parcel in) {
                return new TSubtitleTrackInfo(in);
            }

            @Override
            public TSubtitleTrackInfo[] newArray(int size) {
                return new TSubtitleTrackInfo[size];
            }
        };

        protected TSubtitleTrackInfo() {
        }

        protected TSubtitleTrackInfo(Parcel in) {
            this.mSubtitleType = in.readInt();
            // Replaces the default three-char array with whatever length was written.
            this.mLanguageCode = in.createCharArray();
        }
    }
}
