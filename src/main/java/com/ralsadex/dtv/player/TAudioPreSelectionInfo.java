/*
 * Parcelable record for one audio preselection: its ids, rendering indication, feature flags, an
 * optional language-tagged message and whether it is the current selection. The Parcel constructor
 * and writeToParcel must keep one field order. audioId travels last although it is declared
 * second. Each boolean travels as one byte, 1 for true and 0 for false, and reads back as true for
 * any nonzero byte.
 */
package com.ralsadex.dtv.player;

import android.os.Parcel;
import android.os.Parcelable;

public class TAudioPreSelectionInfo implements Parcelable {
    public int preselectionId;
    public int audioId;                    //associated_audio_id
    public int renderingIndication;        //rendering indication
    public boolean adFlag;              //associated audio for visual impaired flag
    public boolean subtitleFlag;          //subtitles available flag
    public boolean dialogueEnhancementFlag;//dialogue enhancement available flag
    public boolean interactivity;            //content interactivity available flag
    public boolean multiTsFlag;             //multi stream flag
    public int messageId;                 //text_id
    /**
     * The default constructor leaves this null. writeCharArray then writes a null marker and the
     * receiver gets null back, so readers must check for it.
     */
    public char languageCode[];            //text_id:language code
    public String messageData = "";//text_id:auto language message
    public boolean isCurrentSelected = false;//current selected AudioPreSelection

    protected TAudioPreSelectionInfo(Parcel p_in) {
        preselectionId = p_in.readInt();
        renderingIndication = p_in.readInt();
        adFlag = p_in.readByte() != 0;
        subtitleFlag = p_in.readByte() != 0;
        dialogueEnhancementFlag = p_in.readByte() != 0;
        interactivity = p_in.readByte() != 0;
        multiTsFlag = p_in.readByte() != 0;
        messageId = p_in.readInt();
        languageCode = p_in.createCharArray();
        // Despite the "" default, this is null after unparcelling if the sender set messageData to
        // null.
        messageData = p_in.readString();
        isCurrentSelected = p_in.readByte() != 0;
        audioId = p_in.readInt();
    }

    public static final Creator<TAudioPreSelectionInfo> CREATOR = new Creator<TAudioPreSelectionInfo>() {
        @Override
        public TAudioPreSelectionInfo createFromParcel(Parcel in) {
            return new TAudioPreSelectionInfo(in);
        }

        @Override
        public TAudioPreSelectionInfo[] newArray(int size) {
            return new TAudioPreSelectionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(preselectionId);
        parcel.writeInt(renderingIndication);
        parcel.writeByte((byte) (adFlag ? 1 : 0));
        parcel.writeByte((byte) (subtitleFlag ? 1 : 0));
        parcel.writeByte((byte) (dialogueEnhancementFlag ? 1 : 0));
        parcel.writeByte((byte) (interactivity ? 1 : 0));
        parcel.writeByte((byte) (multiTsFlag ? 1 : 0));
        parcel.writeInt(messageId);
        parcel.writeCharArray(languageCode);
        parcel.writeString(messageData);
        parcel.writeByte((byte) (isCurrentSelected ? 1 : 0));
        parcel.writeInt(audioId);
    }

    /**
     * audioId, multiTsFlag and languageCode are not assigned here, so they keep the Java defaults
     * of 0, false and null.
     */
    public TAudioPreSelectionInfo() {
        preselectionId = 0;
        renderingIndication = 0;
        adFlag = false;
        subtitleFlag = false;
        dialogueEnhancementFlag = false;
        interactivity = false;
        messageId = 0;
    }
}
