/*
 * Holds one on-demand programme entry from a search result in public mutable fields with getters
 * and setters, and lets it pass between Android components as a Parcelable. writeToParcel and the
 * protected Parcel constructor stream the twelve fields in one fixed order, so both must be
 * changed together. CREATOR is the hook Android uses to rebuild instances from that stream. The
 * nested group info travels as its own Parcelable and may be null.
 */
package com.ralsadex.dtv.mds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索结果提供的节目点播信息
 *
 */
public class TMdsSearchOndemandInfo implements Parcelable {
    /**
     * 节目唯一标识
     */
    public String crid;
    /**
     * 主标题文本
     */
    public String mainTitle;
    /**
     * 副标题文本
     */
    public String secondaryTitle;
    /**
     * 节目海报图片URL
     */
    public String imageUrl;
    /**
     * 组信息
     */
    public TMdsRelatedGroupInfo groupInfos;
    /**
     * 点播所属服务ID
     */
    public String serviceIdRef;
    /**
     * 可点播节目资源URL
     */
    public String programUrl;
    /**
     * 点播节目详细信息URL，免费点播收费点播均在此URL获取
     */
    public String auxiliaryUrl;
    /**
     * 节目时长
     */
    public int duration;
    /**
     * 节目开始播出时间
     */
    public long startOfAvailTime;
    /**
     * 节目播出结束时间
     */
    public long endOfAvailTime;
    /**
     * 是否免费
     */
    public boolean freeProgram;

    /**
     * Stores every argument as given, with no checks. groupInfos keeps the caller's reference, so
     * later changes to that object show through here.
     */
    public TMdsSearchOndemandInfo(String crid, String mainTitle, String secondaryTitle, String imageUrl, TMdsRelatedGroupInfo groupInfos, String serviceIdRef, String programUrl, String auxiliaryUrl, int duration, long startOfAvailTime, long endOfAvailTime, boolean freeProgram) {
        this.crid = crid;
        this.mainTitle = mainTitle;
        this.secondaryTitle = secondaryTitle;
        this.imageUrl = imageUrl;
        this.groupInfos = groupInfos;
        this.serviceIdRef = serviceIdRef;
        this.programUrl = programUrl;
        this.auxiliaryUrl = auxiliaryUrl;
        this.duration = duration;
        this.startOfAvailTime = startOfAvailTime;
        this.endOfAvailTime = endOfAvailTime;
        this.freeProgram = freeProgram;
    }

    public String getAuxiliaryUrl() {
        return auxiliaryUrl;
    }

    public String getCrid() {
        return crid;
    }

    public int getDuration() {
        return duration;
    }

    public long getEndOfAvailTime() {
        return endOfAvailTime;
    }

    public TMdsRelatedGroupInfo getGroupInfos() {
        return groupInfos;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public String getServiceIdRef() {
        return serviceIdRef;
    }

    public long getStartOfAvailTime() {
        return startOfAvailTime;
    }

    public boolean isFreeProgram() {
        return freeProgram;
    }

    /**
     * Like the constructor, each setter accepts any value, including null, without validation.
     */
    public void setAuxiliaryUrl(String auxiliaryUrl) {
        this.auxiliaryUrl = auxiliaryUrl;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndOfAvailTime(long endOfAvailTime) {
        this.endOfAvailTime = endOfAvailTime;
    }

    public void setFreeProgram(boolean freeProgram) {
        this.freeProgram = freeProgram;
    }

    public void setGroupInfos(TMdsRelatedGroupInfo groupInfos) {
        this.groupInfos = groupInfos;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    public void setSecondaryTitle(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    public void setServiceIdRef(String serviceIdRef) {
        this.serviceIdRef = serviceIdRef;
    }

    public void setStartOfAvailTime(long startOfAvailTime) {
        this.startOfAvailTime = startOfAvailTime;
    }

    @Override
    public String toString() {
        // Renders every field for logging. String fields are wrapped in single quotes, so a null
        // crid prints as crid='null', while groupInfos relies on its own toString and prints as
        // groupInfos=null when absent.
        return "TMdsSearchOndemandInfo{" +
                "crid='" + crid + '\'' +
                ", mainTitle='" + mainTitle + '\'' +
                ", secondaryTitle='" + secondaryTitle + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", groupInfos=" + groupInfos +
                ", serviceIdRef='" + serviceIdRef + '\'' +
                ", programUrl='" + programUrl + '\'' +
                ", auxiliaryUrl='" + auxiliaryUrl + '\'' +
                ", duration=" + duration +
                ", startOfAvailTime=" + startOfAvailTime +
                ", endOfAvailTime=" + endOfAvailTime +
                ", freeProgram=" + freeProgram +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor reads the same twelve values in
        // the same sequence. Reordering, adding or removing a field on one side only shifts every
        // later read onto the wrong bytes.
        dest.writeString(this.crid);
        dest.writeString(this.mainTitle);
        dest.writeString(this.secondaryTitle);
        dest.writeString(this.imageUrl);
        // writeParcelable records the nested object's class name before its contents and writes a
        // null marker when groupInfos is null, so a missing group comes back as null.
        dest.writeParcelable(this.groupInfos, flags);
        dest.writeString(this.serviceIdRef);
        dest.writeString(this.programUrl);
        dest.writeString(this.auxiliaryUrl);
        dest.writeInt(this.duration);
        dest.writeLong(this.startOfAvailTime);
        dest.writeLong(this.endOfAvailTime);
        // Parcel.writeBoolean and readBoolean exist only from Android API level 29, so this class
        // relies on that minimum platform level.
        dest.writeBoolean(this.freeProgram);
    }

    /**
     * Leaves the strings and groupInfos null, duration and both times 0, and freeProgram false,
     * for callers that fill the fields through setters.
     */
    public TMdsSearchOndemandInfo() {
    }

    /**
     * Each read must sit at the same position as its write in writeToParcel; CREATOR calls this
     * constructor when unparcelling.
     */
    protected TMdsSearchOndemandInfo(Parcel in) {
        this.crid = in.readString();
        this.mainTitle = in.readString();
        this.secondaryTitle = in.readString();
        this.imageUrl = in.readString();
        // The class loader of TMdsRelatedGroupInfo resolves the class name stored by
        // writeParcelable; if a null was written, this yields null.
        this.groupInfos = in.readParcelable(TMdsRelatedGroupInfo.class.getClassLoader());
        this.serviceIdRef = in.readString();
        this.programUrl = in.readString();
        this.auxiliaryUrl = in.readString();
        this.duration = in.readInt();
        this.startOfAvailTime = in.readLong();
        this.endOfAvailTime = in.readLong();
        this.freeProgram = in.readBoolean();
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR by reflection when unparcelling, for
     * example through readParcelable or an Intent extra. Without it, unmarshalling this type
     * fails.
     */
    public static final Creator<TMdsSearchOndemandInfo> CREATOR = new Creator<TMdsSearchOndemandInfo>() {
        @Override
        public TMdsSearchOndemandInfo createFromParcel(Parcel source) {
            return new TMdsSearchOndemandInfo(source);
        }

        @Override
        public TMdsSearchOndemandInfo[] newArray(int size) {
            // Supplies typed arrays for Parcel array reads; the elements start as null.
            return new TMdsSearchOndemandInfo[size];
        }
    };
}
