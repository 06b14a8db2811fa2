/*
 * Holds a recommended program's text metadata (crid, two titles, a keyword string, rating,
 * explanatory text and image address) as seven public String fields with accessors. It parcels as
 * seven strings in declaration order, and the Parcel constructor reads them back in that order
 * through CREATOR. Every field is a String, so a null value survives a round trip as null.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

public class TMdsProgramRecommendInfo implements Parcelable {
    public String crid;
    public String mainTitle;
    public String secondaryTitle;
    public String keywords;
    public String parentalRating;
    public String explanatoryText;
    public String imageUrl;

    /**
     * Stores every argument unchanged. The keywordList argument fills the keywords field.
     */
    public TMdsProgramRecommendInfo(String crid, String mainTitle, String secondaryTitle, String keywordList, String parentalRating, String explanatoryText, String imageUrl) {
        this.crid = crid;
        this.mainTitle = mainTitle;
        this.secondaryTitle = secondaryTitle;
        this.keywords = keywordList;
        this.parentalRating = parentalRating;
        this.explanatoryText = explanatoryText;
        this.imageUrl = imageUrl;
    }

    public String getCrid() {
        return this.crid;
    }

    public String getExplanatoryText() {
        return this.explanatoryText;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public String getMainTitle() {
        return this.mainTitle;
    }

    public String getParentalRating() {
        return this.parentalRating;
    }

    public String getSecondaryTitle() {
        return this.secondaryTitle;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public void setExplanatoryText(String explanatoryText) {
        this.explanatoryText = explanatoryText;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setParentalRating(String parentalRating) {
        this.parentalRating = parentalRating;
    }

    public void setSecondaryTitle(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    /**
     * Labels crid as programId. Unlike the other strings, keywords is printed without quotes and
     * under the label keywordList.
     */
    @Override
    public String toString() {
        return "TMdsProgramRecommendInfo{" +
                "programId='" + crid + '\'' +
                ", mainTitle='" + mainTitle + '\'' +
                ", secondaryTitle='" + secondaryTitle + '\'' +
                ", keywordList=" + keywords +
                ", parentalRating='" + parentalRating + '\'' +
                ", explanatoryText='" + explanatoryText + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven strings in field order. Because all share one type, a reordered read would
     * not fail; it would silently put values into the wrong fields, for example mainTitle read
     * into crid.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.crid);
        dest.writeString(this.mainTitle);
        dest.writeString(this.secondaryTitle);
        dest.writeString(this.keywords);
        dest.writeString(this.parentalRating);
        dest.writeString(this.explanatoryText);
        dest.writeString(this.imageUrl);
    }

    /**
     * Leaves every field null.
     */
    public TMdsProgramRecommendInfo() {
    }

    /**
     * Must mirror writeToParcel's order exactly, one readString per field.
     */
    protected TMdsProgramRecommendInfo(Parcel in) {
        this.crid = in.readString();
        this.mainTitle = in.readString();
        this.secondaryTitle = in.readString();
        this.keywords = in.readString();
        this.parentalRating = in.readString();
        this.explanatoryText = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Factory Android looks up under the name CREATOR. newArray returns a null-filled array of the
     * requested size.
     */
    public static final Parcelable.Creator<TMdsProgramRecommendInfo> CREATOR = new Parcelable.Creator<TMdsProgramRecommendInfo>() {
        @Override
        public TMdsProgramRecommendInfo createFromParcel(Parcel source) {
            return new TMdsProgramRecommendInfo(source);
        }

        @Override
        public TMdsProgramRecommendInfo[] newArray(int size) {
            return new TMdsProgramRecommendInfo[size];
        }
    };
}
