/*
 * Carries a menu made of a title, a subtitle, bottom text, an item count and the item strings.
 * setMMIMenu sets all of them at once, and the object travels through a Parcel as three strings, a
 * byte and a string array.
 */
package com.ralsadex.dtv.ci;

import android.os.Parcel;
import android.os.Parcelable;

public class TCiMMIMenu implements Parcelable {

    private static final String TAG = "TCiMMIMenu";

    /**
     * Stored separately from itemList, and nothing here checks that it equals itemList.length.
     */
    protected byte choice_nb; // Number of items for selection
    protected String title; // Title of the menu
    protected String subtitle; // Subtitle of the menu
    protected String bottom; // text at bottom of the menu


    protected String[] itemList;

    public String getTitle(){
        return title;
    }

    public String getSubtitle(){
        return subtitle;
    }

    public String getBottom(){
        return bottom;
    }
    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this object.
     */
    public String[] getItemList(){
        return itemList;
    }

    public byte getItemNum(){
        return choice_nb;
    }

    /**
     * The array is kept by reference and not copied, and item_nb is taken as given.
     */
    public void setMMIMenu(byte item_nb, String title,String subtitle,String bottom,String[] itemlist){
        this.choice_nb = item_nb;
        this.title = title;
        this.subtitle = subtitle;
        this.bottom = bottom;
        this.itemList = itemlist;
    }


    /**
     * The read order must match writeToParcel exactly: title, subtitle, bottom, count, then items;
     * any change to one side must be made to the other.
     */
    protected TCiMMIMenu(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        bottom = in.readString();
        choice_nb = in.readByte();
        // A null array written by writeStringArray comes back as null here, so getItemList can
        // return null.
        itemList = in.createStringArray();
    }

    public static final Creator<TCiMMIMenu> CREATOR = new Creator<TCiMMIMenu>() {
        @Override
        public TCiMMIMenu createFromParcel(Parcel in) {
            return new TCiMMIMenu(in);
        }

        @Override
        public TCiMMIMenu[] newArray(int size) {
            return new TCiMMIMenu[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(bottom);
        dest.writeByte(choice_nb);
        dest.writeStringArray(itemList);
    }


    public TCiMMIMenu(){

    }


}
