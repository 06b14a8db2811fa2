/*
 * Holds one display message, made of eleven int fields and a text string, and transfers it across
 * Binder as the result of getMessage. The class only stores, returns and serializes the values,
 * with no checks or defaults, so their meaning and valid ranges are set by whoever fills them.
 * writeToParcel and the Parcel constructor form a fixed wire layout that both ends of the Binder
 * call must share.
 */
package com.ralsadex.dtv.cas;

import android.os.Parcel;
import android.os.Parcelable;

public class TCasDisplayMessage implements Parcelable {
    /**
     * Rebuilds a message from a Parcel. Proxy.getMessage calls it only after reading a nonzero
     * presence marker, so the Parcel is positioned at emmMsgPos when the read starts.
     */
    public static final Parcelable.Creator<TCasDisplayMessage> CREATOR = new Parcelable.Creator<TCasDisplayMessage>() {

        @Override // android.os.Parcelable.Creator
        public TCasDisplayMessage createFromParcel(Parcel parcel) {
            return new TCasDisplayMessage(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public TCasDisplayMessage[] newArray(int size) {
            return new TCasDisplayMessage[size];
        }
    };
    /**
     * All fields are public and also reachable through getters and setters, so either path reads
     * or changes the same value.
     */
    public int deletionStatus;
    public int displayCycle;
    public int displayDuration1;
    public int displayDuration2;
    public int displayDuration3;
    public int emmMsgPos;
    public int flagShowModuleId;
    public int fontSize;
    public int messageControl;
    public int messageId;
    public String msg;
    public int receiverType;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Parameter order follows the wire order, with emmMsgPos first and msg last, not the order of
     * the field declarations. The first eleven arguments are all ints, so a swapped pair compiles
     * without error and stores values in the wrong fields.
     */
    public TCasDisplayMessage(int emmMsgPos, int deletionStatus, int displayDuration1, int displayDuration2, int displayDuration3, int displayCycle, int fontSize, int flagShowModuleId, int receiverType, int messageControl, int messageId, String msg) {
        this.emmMsgPos = emmMsgPos;
        this.deletionStatus = deletionStatus;
        this.displayDuration1 = displayDuration1;
        this.displayDuration2 = displayDuration2;
        this.displayDuration3 = displayDuration3;
        this.displayCycle = displayCycle;
        this.fontSize = fontSize;
        this.flagShowModuleId = flagShowModuleId;
        this.receiverType = receiverType;
        this.messageControl = messageControl;
        this.messageId = messageId;
        this.msg = msg;
    }

    public int getDeletionStatus() {
        return this.deletionStatus;
    }

    public int getDisplayCycle() {
        return this.displayCycle;
    }

    public int getDisplayDuration1() {
        return this.displayDuration1;
    }

    public int getDisplayDuration2() {
        return this.displayDuration2;
    }

    public int getDisplayDuration3() {
        return this.displayDuration3;
    }

    public int getEmmMsgPos() {
        return this.emmMsgPos;
    }

    public int getFlagShowModuleId() {
        return this.flagShowModuleId;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public int getMessageControl() {
        return this.messageControl;
    }

    public int getMessageId() {
        return this.messageId;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getReceiverType() {
        return this.receiverType;
    }

    public void setDeletionStatus(int deletionStatus) {
        this.deletionStatus = deletionStatus;
    }

    public void setDisplayCycle(int displayCycle) {
        this.displayCycle = displayCycle;
    }

    public void setDisplayDuration1(int displayDuration1) {
        this.displayDuration1 = displayDuration1;
    }

    public void setDisplayDuration2(int displayDuration2) {
        this.displayDuration2 = displayDuration2;
    }

    public void setDisplayDuration3(int displayDuration3) {
        this.displayDuration3 = displayDuration3;
    }

    public void setEmmMsgPos(int emmMsgPos) {
        this.emmMsgPos = emmMsgPos;
    }

    public void setFlagShowModuleId(int flagShowModuleId) {
        this.flagShowModuleId = flagShowModuleId;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setMessageControl(int messageControl) {
        this.messageControl = messageControl;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReceiverType(int receiverType) {
        this.receiverType = receiverType;
    }

    @Override // java.lang.Object
    public String toString() {
        return "TCasDisplayMessage{emmMsgPos=" + this.emmMsgPos + ", deletionStatus=" + this.deletionStatus + ", displayDuration1=" + this.displayDuration1 + ", displayDuration2=" + this.displayDuration2 + ", displayDuration3=" + this.displayDuration3 + ", displayCycle=" + this.displayCycle + ", fontSize=" + this.fontSize + ", flagShowModuleId=" + this.flagShowModuleId + ", receiverType=" + this.receiverType + ", messageControl=" + this.messageControl + ", messageId=" + this.messageId + ", msg=" + this.msg + "'}";
    }

    /**
     * Writes the eleven ints in constructor order and then msg. flags is ignored, so the value 1
     * passed by onTransact changes nothing. A new field must be added at the same position here
     * and in the Parcel constructor.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.emmMsgPos);
        dest.writeInt(this.deletionStatus);
        dest.writeInt(this.displayDuration1);
        dest.writeInt(this.displayDuration2);
        dest.writeInt(this.displayDuration3);
        dest.writeInt(this.displayCycle);
        dest.writeInt(this.fontSize);
        dest.writeInt(this.flagShowModuleId);
        dest.writeInt(this.receiverType);
        dest.writeInt(this.messageControl);
        dest.writeInt(this.messageId);
        dest.writeString(this.msg);
    }

    /**
     * Reads in exactly the order writeToParcel writes. The eleven ints take 44 bytes before the
     * string, so a single missing or extra read shifts every later field, and msg would be read
     * from the wrong offset.
     */
    protected TCasDisplayMessage(Parcel in) {
        this.emmMsgPos = in.readInt();
        this.deletionStatus = in.readInt();
        this.displayDuration1 = in.readInt();
        this.displayDuration2 = in.readInt();
        this.displayDuration3 = in.readInt();
        this.displayCycle = in.readInt();
        this.fontSize = in.readInt();
        this.flagShowModuleId = in.readInt();
        this.receiverType = in.readInt();
        this.messageControl = in.readInt();
        this.messageId = in.readInt();
        this.msg = in.readString();
    }
}
