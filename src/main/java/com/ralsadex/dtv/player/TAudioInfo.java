/*
 * Carries a program's audio state across a Binder boundary as a Parcelable: the current track
 * index, a dual-mono indicator and a list of per-track records. The outer writeToParcel hands each
 * TAudioTrackInfo to writeTypedList, and the Parcel constructor rebuilds the list through the
 * nested CREATOR. Parcel fields carry no names, so each reader must follow its writer's order
 * exactly, and a new field means changing both together.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TAudioInfo implements Parcelable {
    public int curAudioIdx;
    public int IsCurrentPIDDualMono;

    /**
     * Reads the two ints before the list, matching writeToParcel. If a null list was written,
     * createTypedArrayList yields null and replaces the empty list set by the field initializer.
     */
    protected TAudioInfo(Parcel p_in) {
        curAudioIdx = p_in.readInt();
        IsCurrentPIDDualMono = p_in.readInt();
        audioTrackList = p_in.createTypedArrayList(TAudioTrackInfo.CREATOR);
    }

    public TAudioInfo() {
    }

    /**
     * Returns the live list, not a copy, so callers who add or remove tracks change this object.
     */
    public List<TAudioTrackInfo> getAudioTrackList() {
        return audioTrackList;
    }

    public static final Creator<TAudioInfo> CREATOR = new Creator<TAudioInfo>() {
        @Override
        public TAudioInfo createFromParcel(Parcel in) {
            return new TAudioInfo(in);
        }

        @Override
        public TAudioInfo[] newArray(int size) {
            return new TAudioInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(curAudioIdx);
        parcel.writeInt(IsCurrentPIDDualMono);
        parcel.writeTypedList(audioTrackList);
    }

    public static class TAudioTrackInfo implements Parcelable {
        /**
         * The codes are not contiguous (0x00 to 0x09, 0x10 to 0x14, then 0x16), so checking a
         * value against the range of these codes would accept values that have no constant.
         */
        public final static int AUDIO_TYPE_MPEG = 0x00;
        public final static int AUDIO_TYPE_AC3 = 0x01;
        public final static int AUDIO_TYPE_MPEG4 = 0x02;
        public final static int AUDIO_TYPE_AAC = 0x03;
        public final static int AUDIO_TYPE_AC3P = 0x04;
        public final static int AUDIO_TYPE_AACP = 0x05;
        public final static int AUDIO_TYPE_MPEG_AD = 0x06;
        public final static int AUDIO_TYPE_AC3_AD = 0x07;
        public final static int AUDIO_TYPE_AC3P_AD = 0x08;
        public final static int AUDIO_TYPE_AACP_AD = 0x09;
        public final static int AUDIO_TYPE_HEAAC = 0x10;
        public final static int AUDIO_TYPE_AAC_V2 = 0x11;
        public final static int AUDIO_TYPE_AAC_V4 = 0x12;
        public final static int AUDIO_TYPE_HEAAC_V2 = 0x13;
        public final static int AUDIO_TYPE_HEAAC_V4 = 0x14;
        public final static int AUDIO_TYPE_AC4 = 0x16;

        public final static int TYPE_CLEAN_EFFECTS = 1;
        public final static int TYPE_HEARING_IMPAIRED = 2;
        public final static int TYPE_VISUAL_IMPAIRED = 3;
        public int audioPid;
        public char[] ISOLangInfo; /* 3-character language code */
        public int audioType;
        public int broadcastMixAD;
        public int aacType;
        public int aacProfileAndLevel;
        public int u8AudType;
        public int u8AudMode;

        public TAudioTrackInfo() {
            ISOLangInfo = new char[3];
            audioPid = 0;
            audioType = 0;
            broadcastMixAD = 0;
            aacType = 0;
            aacProfileAndLevel = 0;
            u8AudType = 0;
            u8AudMode = 0;
        }

        @Override
        public String toString() {
            // Handles a null language array, which the Parcel constructor produces when the
            // sender's array was null.
            return "TAudioTrackInfo [" + "language="
                + (ISOLangInfo == null ? "null" : new String(ISOLangInfo)) + ", u8AudMode="
                + u8AudMode + ", u8AudType=" + u8AudType + ", audioType="
                + audioType + ", u8AudMode=" + u8AudMode + ", u8AudType="
                + u8AudType + ", aacProfileAndLevel=" + aacProfileAndLevel
                + ", broadcastMixAD=" + broadcastMixAD + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * writeCharArray stores a length prefix, so a language array of any length, or null,
         * survives the round trip.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(audioPid);
            parcel.writeInt(audioType);
            parcel.writeInt(broadcastMixAD);
            parcel.writeInt(aacType);
            parcel.writeInt(aacProfileAndLevel);
            parcel.writeInt(u8AudType);
            parcel.writeInt(u8AudMode);
            parcel.writeCharArray(ISOLangInfo);
        }

        protected TAudioTrackInfo(Parcel p_in) {
            audioPid = p_in.readInt();
            audioType = p_in.readInt();
            broadcastMixAD = p_in.readInt();
            aacType = p_in.readInt();
            aacProfileAndLevel = p_in.readInt();
            u8AudType = p_in.readInt();
            u8AudMode = p_in.readInt();
            ISOLangInfo = p_in.createCharArray();
        }

        public static final Creator<TAudioTrackInfo> CREATOR = new Creator<TAudioTrackInfo>() {
            @Override
            public TAudioTrackInfo createFromParcel(Parcel in) {
                return new TAudioTrackInfo(in);
            }

            @Override
            public TAudioTrackInfo[] newArray(int size) {
                return new TAudioTrackInfo[size];
            }
        };
    }

    /**
     * Although declared last, this initializer runs before any constructor body, so the default
     * constructor gives an empty, non-null list.
     */
    protected List<TAudioTrackInfo> audioTrackList = new ArrayList<TAudioTrackInfo>();
}
