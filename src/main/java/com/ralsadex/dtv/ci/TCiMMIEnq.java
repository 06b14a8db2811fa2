/*
 * Carries an enquiry: the text to display, the maximum answer length and a flag asking for a
 * hidden answer. setMMIEnq sets all three at once, and the object travels through a Parcel as two
 * bytes followed by the string.
 */
package com.ralsadex.dtv.ci;

import android.os.Parcel;
import android.os.Parcelable;

public class TCiMMIEnq implements Parcelable {
    private static final String TAG = "TCiMMIEnq";
    protected byte ans_txt_len; // Max number of expected answer characters
    protected byte b_blind_ans; // Require hidden answer
    protected String w2s_text; // Display text

    /**
     * Java bytes are signed, so a stored length above 127 comes back negative, for example 200
     * reads as -56.
     */
    public byte getAnsTextLen(){
        return ans_txt_len;
    }

    /**
     * Any positive byte means blind; zero and negative values, such as 0x80 stored as -128, mean
     * not blind.
     */
    public boolean isBlindAns(){
        return (b_blind_ans > 0);
    }

    public String getText(){
        return w2s_text;
    }

    public void setMMIEnq(byte answerlen, byte blind, String text){
        this.ans_txt_len = answerlen;
        this.b_blind_ans = blind;
        this.w2s_text = text;
    }


    public TCiMMIEnq(){
    }


    protected TCiMMIEnq(Parcel in) {
        ans_txt_len = in.readByte();
        b_blind_ans = in.readByte();
        w2s_text = in.readString();
    }

    public static final Creator<TCiMMIEnq> CREATOR = new Creator<TCiMMIEnq>() {
        @Override
        public TCiMMIEnq createFromParcel(Parcel in) {
            return new TCiMMIEnq(in);
        }

        @Override
        public TCiMMIEnq[] newArray(int size) {
            return new TCiMMIEnq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The write order must match the Parcel constructor: the length, then the flag, then the
        // text.
        dest.writeByte(ans_txt_len);
        dest.writeByte(b_blind_ans);
        dest.writeString(w2s_text);
    }
}
