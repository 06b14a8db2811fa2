/*
 * Carries the detailed description of one program: titles, a keyword string, a credit count with a
 * list of credit entries, a rating, explanatory text, an image address and a flag for more
 * episodes. writeToParcel copies creditsList into an array and writes it as a parcelable array
 * between the credit count and the rating. The Parcel constructor reads that array back with the
 * credits class's loader and rebuilds an ArrayList from it. The no-argument constructor starts
 * with an empty list, so an instance made that way can be parcelled before any credits are added.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TMdsProgramDetailInfo implements Parcelable {

    public String crid;
    public String mainTitle;
    public String secondaryTitle;
    public String keywords;
    /**
     * Stored separately from creditsList. No code here derives it from the list size or keeps the
     * two equal, and both are parcelled independently.
     */
    public int creditsNum;
    public List<TMdsCreditsInfo> creditsList;
    public String parentalRating;
    public String explanatoryText;
    public String imageUrl;
    public boolean moreEpisodesAvailable;

    /**
     * Stores the arguments as given. keywordList lands in the keywords field, and creditsList is
     * kept by reference, so later changes to the caller's list show up here. writeToParcel needs
     * creditsList to be non-null because it calls size() on it.
     */
    public TMdsProgramDetailInfo(String crid, String mainTitle, String secondaryTitle, String keywordList, int creditsNum, List<TMdsCreditsInfo> creditsList, String parentalRating, String explanatoryText, String imageUrl, boolean moreEpisodesAvailable) {
        this.crid = crid;
        this.mainTitle = mainTitle;
        this.secondaryTitle = secondaryTitle;
        this.keywords = keywordList;
        this.creditsNum = creditsNum;
        this.creditsList = creditsList;
        this.parentalRating = parentalRating;
        this.explanatoryText = explanatoryText;
        this.imageUrl = imageUrl;
        this.moreEpisodesAvailable = moreEpisodesAvailable;
    }


    public List<TMdsCreditsInfo> getCreditsList() {
        return this.creditsList;
    }

    public int getCreditsNum() {
        return this.creditsNum;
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

    /**
     * This getter and setKeywordList both read and write the keywords field under the name
     * keywordList.
     */
    public String getKeywordList() {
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

    public boolean isMoreEpisodesAvailable() {
        return moreEpisodesAvailable;
    }

    public void setCreditsList(List<TMdsCreditsInfo> creditsList) {
        this.creditsList = creditsList;
    }

    public void setCreditsNum(int creditsNum) {
        this.creditsNum = creditsNum;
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

    public void setKeywordList(String keywords) {
        this.keywords = keywords;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setMoreEpisodesAvailable(boolean moreEpisodesAvailable) {
        this.moreEpisodesAvailable = moreEpisodesAvailable;
    }

    public void setParentalRating(String parentalRating) {
        this.parentalRating = parentalRating;
    }

    public void setSecondaryTitle(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    @Override
    public String toString() {
        return "TMdsProgramDetailInfo{" +
                "crid='" + crid + '\'' +
                ", mainTitle='" + mainTitle + '\'' +
                ", secondaryTitle='" + secondaryTitle + '\'' +
                ", keywords='" + keywords + '\'' +
                ", creditsNum=" + creditsNum +
                ", creditsList=" + creditsList +
                ", parentalRating='" + parentalRating + '\'' +
                ", explanatoryText='" + explanatoryText + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", moreEpisodesAvailable=" + moreEpisodesAvailable +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes crid, the two titles, keywords, creditsNum, the credits array, then the rating, text,
     * image URL and boolean, and the Parcel constructor mirrors this order. The list is first
     * copied into an array sized to creditsList.size() because writeParcelableArray takes an
     * array. With three credits the array has length 3, and the parcel records that length before
     * the elements. The caller's flags are passed on to the nested credit objects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.crid);
        dest.writeString(this.mainTitle);
        dest.writeString(this.secondaryTitle);
        dest.writeString(this.keywords);
        dest.writeInt(this.creditsNum);
        TMdsCreditsInfo[] creditsInfos = new TMdsCreditsInfo[this.creditsList.size()];
        this.creditsList.toArray(creditsInfos);
        dest.writeParcelableArray(creditsInfos, flags);
        dest.writeString(this.parentalRating);
        dest.writeString(this.explanatoryText);
        dest.writeString(this.imageUrl);
        dest.writeBoolean(this.moreEpisodesAvailable);
    }

    /**
     * Starts with creditsNum 0 and an empty list so writeToParcel can run immediately. The strings
     * stay null and moreEpisodesAvailable stays false.
     */
    public TMdsProgramDetailInfo() {
        this.creditsNum = 0;
        this.creditsList = new ArrayList<TMdsCreditsInfo>();
    }

    /**
     * Reads in writeToParcel's order. The array is read with TMdsCreditsInfo's class loader so its
     * elements can be resolved, then each element is cast to TMdsCreditsInfo, and an element of
     * another type would throw ClassCastException. The ArrayList is presized to the array length,
     * so three credits give capacity 3.
     */
    protected TMdsProgramDetailInfo(Parcel in) {
        this.crid = in.readString();
        this.mainTitle = in.readString();
        this.secondaryTitle = in.readString();
        this.keywords = in.readString();
        this.creditsNum = in.readInt();
        Parcelable[] p = in.readParcelableArray(TMdsCreditsInfo.class.getClassLoader());
        this.creditsList = new ArrayList<TMdsCreditsInfo>(p.length);
        for (Parcelable parcelable : p) {
            this.creditsList.add((TMdsCreditsInfo) parcelable);
        }
        this.parentalRating = in.readString();
        this.explanatoryText = in.readString();
        this.imageUrl = in.readString();
        this.moreEpisodesAvailable = in.readBoolean();
    }

    /**
     * Factory Android looks up under the name CREATOR. newArray returns a null-filled array of the
     * given size.
     */
    public static final Parcelable.Creator<TMdsProgramDetailInfo> CREATOR = new Parcelable.Creator<TMdsProgramDetailInfo>() {
        @Override
        public TMdsProgramDetailInfo createFromParcel(Parcel source) {
            return new TMdsProgramDetailInfo(source);
        }

        @Override
        public TMdsProgramDetailInfo[] newArray(int size) {
            return new TMdsProgramDetailInfo[size];
        }
    };
}
