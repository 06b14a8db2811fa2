/*
 * Describes one mail entry (id, type, title, time and four boolean flags) and crosses Binder as an
 * element of the list returned by getMailItem. Its Parcel layout is fixed by writeToParcel and the
 * Parcel constructor, which must stay in step.
 */
package com.ralsadex.dtv.cas;

import android.os.Parcel;
import android.os.Parcelable;

public class TCasMailItem implements Parcelable {
    /**
     * Used by Proxy.getMailItem, through createTypedArrayList, to rebuild each entry.
     */
    public static final Parcelable.Creator<TCasMailItem> CREATOR = new Parcelable.Creator<TCasMailItem>() {

        @Override // android.os.Parcelable.Creator
        public TCasMailItem createFromParcel(Parcel parcel) {
            return new TCasMailItem(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public TCasMailItem[] newArray(int size) {
            return new TCasMailItem[size];
        }
    };
    public int id;
    public boolean isButton;
    public boolean isDel;
    public boolean isIcon;
    public boolean isRead;
    public int mailType;
    public int time;
    public String title;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Argument order matches the wire order (id, mailType, title, time, then isButton, isIcon,
     * isRead, isDel), which differs from the order of the field declarations.
     */
    public TCasMailItem(int id, int mailType, String title, int time, boolean isButton, boolean isIcon, boolean isRead, boolean isDel) {
        this.id = id;
        this.mailType = mailType;
        this.title = title;
        this.time = time;
        this.isButton = isButton;
        this.isIcon = isIcon;
        this.isRead = isRead;
        this.isDel = isDel;
    }

    /**
     * Mirrors writeToParcel field for field. The title string sits between mailType and time, so
     * reading time before title would misread both.
     */
    protected TCasMailItem(Parcel in) {
        this.id = in.readInt();
        this.mailType = in.readInt();
        this.title = in.readString();
        this.time = in.readInt();
        // The flags are read as isButton, isIcon, isRead, isDel, the same sequence as the
        // writeBoolean calls in writeToParcel.
        this.isButton = in.readBoolean();
        this.isIcon = in.readBoolean();
        this.isRead = in.readBoolean();
        this.isDel = in.readBoolean();
    }

    public int getId() {
        return this.id;
    }

    public int getMailType() {
        return this.mailType;
    }

    public int getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isButton() {
        return this.isButton;
    }

    public boolean isDel() {
        return this.isDel;
    }

    public boolean isIcon() {
        return this.isIcon;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public void setButton(boolean button) {
        this.isButton = button;
    }

    public void setDel(boolean del) {
        this.isDel = del;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMailType(int mailType) {
        this.mailType = mailType;
    }

    public void setRead(boolean read) {
        this.isRead = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setisIcon(boolean icon) {
        this.isIcon = icon;
    }

    @Override // java.lang.Object
    public String toString() {
        return "TCasMailItem{id=" + this.id + ", mailType=" + this.mailType + ", title=" + this.title + "', time=" + this.time + ", isButton=" + this.isButton + ", isIcon=" + this.isIcon + ", isRead=" + this.isRead + ", isDel=" + this.isDel + '}';
    }

    /**
     * flags is ignored. The sequence of int, int, string, int and then four booleans is the whole
     * wire format for an entry.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.mailType);
        dest.writeString(this.title);
        dest.writeInt(this.time);
        dest.writeBoolean(this.isButton);
        dest.writeBoolean(this.isIcon);
        dest.writeBoolean(this.isRead);
        dest.writeBoolean(this.isDel);
    }

    // Sets the time despite its name
    public void getTime(int time) {
        // This is an overload of getTime: the form with no argument reads time, and this form with
        // one argument writes it.
        this.time = time;
    }
}
