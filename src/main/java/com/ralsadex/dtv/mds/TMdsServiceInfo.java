/*
 * Describes one broadcast service returned by a search, with network and service ids, names, a
 * logo, an AIT URL, genre data and a nested application record, as a mutable Parcelable. The
 * constructor, getters and setters only move values in and out of public fields. writeToParcel and
 * the protected Parcel constructor share one eleven-value order, and CREATOR ties that constructor
 * to Android's unmarshalling. The nested appInfo is carried as its own Parcelable and may be null.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索结果提供的服务信息
 *
 */
public class TMdsServiceInfo implements Parcelable {
    /**
     * 原始网络Id
     */
    public int origNetworkId;

    /**
     * 服务Id
     */

    public int serviceId;
    /**
     * 业务名称
     */
    public String serviceName;
    /**
     * app拥有者名字
     */
    public String ownerName;
    /**
     * app Logo URL
     */
    public String logoUrl;
    /**
     * Parcelled as a boolean in sixth position, which needs Parcel.writeBoolean and readBoolean
     * from API level 29.
     */
    public boolean enhance;
    /**
     * 主AIT信息URL
     */
    public String aitUrl;
    /**
     * 内容类型数量
     */
    public int genreNum;
    /**
     * 内容类型列表
     */
    public String genreList;
    /**
     * 内容类型
     */
    public String contentGenre;
    /**
     * 主Application
     */
    public TMdsApplicationInfo appInfo;

    /**
     * Copies each argument without checks. genreNum is taken as passed and is not derived from
     * genreList, so callers must keep the two consistent themselves.
     */
    public TMdsServiceInfo(int origNetworkId, int serviceId, String serviceName, String ownerName, String logoUrl, boolean enhance, String aitUrl, int genreNum, String genreList, String contentGenre, TMdsApplicationInfo appInfo) {
        this.origNetworkId = origNetworkId;
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.ownerName = ownerName;
        this.logoUrl = logoUrl;
        this.enhance = enhance;
        this.aitUrl = aitUrl;
        this.genreNum = genreNum;
        this.genreList = genreList;
        this.contentGenre = contentGenre;
        this.appInfo = appInfo;
    }

    public String getAitUrl() {
        return aitUrl;
    }

    public TMdsApplicationInfo getAppInfo() {
        return appInfo;
    }

    public String getContentGenre() {
        return contentGenre;
    }

    public String getGenreList() {
        return genreList;
    }

    public int getGenreNum() {
        return genreNum;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getOrigNetworkId() {
        return origNetworkId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public boolean isEnhance() {
        return enhance;
    }

    public void setAitUrl(String aitUrl) {
        this.aitUrl = aitUrl;
    }

    public void setAppInfo(TMdsApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setContentGenre(String contentGenre) {
        this.contentGenre = contentGenre;
    }

    public void setEnhance(boolean enhance) {
        this.enhance = enhance;
    }

    public void setGenreList(String genreList) {
        this.genreList = genreList;
    }

    public void setGenreNum(int genreNum) {
        this.genreNum = genreNum;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOrigNetworkId(int origNetworkId) {
        this.origNetworkId = origNetworkId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public String toString() {
        // genreList is printed without quotes, unlike the other strings, so a null genreList shows
        // as genreList=null while a null contentGenre shows as contentGenre='null'.
        return "TMdsServiceInfo{" +
                "origNetworkId=" + origNetworkId +
                ", serviceId=" + serviceId +
                ", serviceName='" + serviceName + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", enhance=" + enhance +
                ", aitUrl='" + aitUrl + '\'' +
                ", genreNum=" + genreNum +
                ", genreList=" + genreList +
                ", contentGenre='" + contentGenre + '\'' +
                ", appInfo=" + appInfo +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order is two ints, three strings, a boolean, a string, an int, two strings and then
        // the application Parcelable. The Parcel constructor must read exactly this sequence, or
        // every later field is misread.
        dest.writeInt(this.origNetworkId);
        dest.writeInt(this.serviceId);
        dest.writeString(this.serviceName);
        dest.writeString(this.ownerName);
        dest.writeString(this.logoUrl);
        dest.writeBoolean(this.enhance);
        dest.writeString(this.aitUrl);
        dest.writeInt(this.genreNum);
        dest.writeString(this.genreList);
        dest.writeString(this.contentGenre);
        // writeParcelable stores appInfo's class name first and writes a null marker when appInfo
        // is null.
        dest.writeParcelable(this.appInfo, flags);
    }

    public TMdsServiceInfo() {
        // Zero is already the int default; the other fields stay null or false until they are set.
        this.genreNum = 0;
    }

    protected TMdsServiceInfo(Parcel in) {
        this.origNetworkId = in.readInt();
        this.serviceId = in.readInt();
        this.serviceName = in.readString();
        this.ownerName = in.readString();
        this.logoUrl = in.readString();
        this.enhance = in.readBoolean();
        this.aitUrl = in.readString();
        this.genreNum = in.readInt();
        this.genreList = in.readString();
        this.contentGenre = in.readString();
        // TMdsApplicationInfo's class loader resolves the stored class name; a null written by
        // writeParcelable comes back as null.
        this.appInfo = in.readParcelable(TMdsApplicationInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR reflectively to rebuild the type; newArray supplies
     * typed arrays with null elements.
     */
    public static final Creator<TMdsServiceInfo> CREATOR = new Creator<TMdsServiceInfo>() {
        @Override
        public TMdsServiceInfo createFromParcel(Parcel source) {
            return new TMdsServiceInfo(source);
        }

        @Override
        public TMdsServiceInfo[] newArray(int size) {
            return new TMdsServiceInfo[size];
        }
    };
}
