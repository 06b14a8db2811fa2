/*
 * Mutable Parcelable holding the TKGS user settings that TOperatorManager reads with
 * getTkgsUserConfig and sends back with setTkgsUserConfig. It holds two enable flags, a version
 * number, the preferred service list's index and name, and a profile type. Each field is public
 * and also has a getter and setter, so a caller can edit a fetched object and pass it back.
 * writeToParcel and the Parcel constructor must keep the same six-field order.
 */
package com.ralsadex.dtv.operator;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: Tkgs配置信息类
 * Tkgs系统相关配置信息
 */
public class TTkgsConfigInfo implements Parcelable {
    public TTkgsConfigInfo(boolean enable, boolean certification, int version, int preferredServicelistIndex,
            String preferredServicelistName, int profileType) {
        this.enable = enable;
        this.certification = certification;
        this.version = version;
        this.preferredServicelistIndex = preferredServicelistIndex;
        this.preferredServicelistName = preferredServicelistName;
        this.profileType = profileType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isCertification() {
        return certification;
    }

    public void setCertification(boolean certification) {
        this.certification = certification;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPreferredServicelistIndex() {
        return preferredServicelistIndex;
    }

    public void setPreferredServicelistIndex(int preferredServicelistIndex) {
        this.preferredServicelistIndex = preferredServicelistIndex;
    }

    public boolean enable;//Tkgs中ATupd使能
    public boolean certification;//Tkgs中Cert认证使能
    public int version;//用户设置Tkgs中版本号

    @Retention(RetentionPolicy.SOURCE)
    public @interface TkgsProfileType {
    }

    /**
     * Values meant for profileType, grouped by the source-only TkgsProfileType annotation. Nothing
     * in this class checks that profileType holds one of them.
     */
    public static final int TKGS_PROFILE_AUTO = 0;
    public static final int TKGS_PROFILE_CUSTOM = 1;
    public static final int TKGS_PROFILE_OFF = 2;

    public int preferredServicelistIndex;

    public int profileType;
    public int getProfileType() {
        return profileType;
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public String preferredServicelistName;

    public String getPreferredServicelistName() {
        return preferredServicelistName;
    }

    public void setPreferredServicelistName(String preferredServicelistName) {
        this.preferredServicelistName = preferredServicelistName;
    }


    @Override
    public String toString() {
        return "TTkgsConfigInfo{" +
                "enable=" + enable +
                ", certification=" + certification +
                ", version=" + version +
                ", preferredServicelistIndex=" + preferredServicelistIndex +
                ", preferredServicelistName='" + preferredServicelistName + '\'' +
                ", profileType=" + profileType +
                '}';
    }

    /** Parcelable **/

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The no-argument constructor leaves both flags false, the ints at 0 and the name null, so a
     * caller can build a config one field at a time with the setters.
     */
    public TTkgsConfigInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is enable, certification, version, preferredServicelistIndex,
        // preferredServicelistName, profileType. This differs from the order the fields are
        // declared in, and the Parcel constructor must match it exactly. writeBoolean and
        // readBoolean need API level 29 or later.
        dest.writeBoolean(this.enable);
        dest.writeBoolean(this.certification);
        dest.writeInt(this.version);
        dest.writeInt(this.preferredServicelistIndex);
        dest.writeString(this.preferredServicelistName);
        dest.writeInt(this.profileType);
    }

    /**
     * Reads fields back in the order writeToParcel wrote them. A shift here would, for example,
     * read the name's bytes as profileType.
     */
    protected TTkgsConfigInfo(Parcel in) {
        this.enable = in.readBoolean();
        this.certification = in.readBoolean();
        this.version = in.readInt();
        this.preferredServicelistIndex = in.readInt();
        this.preferredServicelistName = in.readString();
        this.profileType = in.readInt();
    }

    /**
     * Lets the Binder layer rebuild a TTkgsConfigInfo on the receiving side of getTkgsUserConfig
     * and setTkgsUserConfig.
     */
    public static final Creator<TTkgsConfigInfo> CREATOR = new Creator<TTkgsConfigInfo>() {
        @Override
        public TTkgsConfigInfo createFromParcel(Parcel source) {
            return new TTkgsConfigInfo(source);
        }

        @Override
        public TTkgsConfigInfo[] newArray(int size) {
            return new TTkgsConfigInfo[size];
        }
    };
}
