/*
 * Carries the parameters of a channel scan (tuner port, scan kind, frequency range, network and
 * operator filters, and frontend settings) and moves them across processes as a Parcelable.
 * Instances come from Builder.build, which rejects an out-of-range port or missing settings. They
 * can also be rebuilt from a Parcel by CREATOR, the protected Parcel constructor or
 * readFromParcel. All three readers and writeToParcel share one layout: nine ints ending with the
 * delivery type, then the frontend settings as a Parcelable. The delivery type read back decides
 * in createFrontendSettingsInner which settings subclass's class loader unpacks the trailing
 * object, so readers and writer must change together.
 */
package com.ralsadex.dtv.scan;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.ralsadex.dtv.frontend.TAnalogFrontendSettings;
import com.ralsadex.dtv.frontend.TAtsc3FrontendSettings;
import com.ralsadex.dtv.frontend.TAtsccFrontendSettings;
import com.ralsadex.dtv.frontend.TAtsctFrontendSettings;
import com.ralsadex.dtv.frontend.TDtmbFrontendSettings;
import com.ralsadex.dtv.frontend.TDvbcFrontendSettings;
import com.ralsadex.dtv.frontend.TDvbsFrontendSettings;
import com.ralsadex.dtv.frontend.TDvbtFrontendSettings;
import com.ralsadex.dtv.frontend.TFrontendSettings;
import com.ralsadex.dtv.frontend.TIsdbcFrontendSettings;
import com.ralsadex.dtv.frontend.TIsdbs3FrontendSettings;
import com.ralsadex.dtv.frontend.TIsdbsFrontendSettings;
import com.ralsadex.dtv.frontend.TIsdbtFrontendSettings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 扫描参数类
 */
@SuppressWarnings("unused")
public class TScanParam implements Parcelable {

    /**
     * Tuner port numbers; build accepts 0 through STREAM_PORT_MAX inclusive, so the value 2 also
     * passes its range check.
     */
    public static final int STREAM_PORT0 = 0;
    public static final int STREAM_PORT1 = 1;
    public static final int STREAM_PORT_MAX = 2;

    /**
     * Scan kind codes stored in mScanType and listed in ScanType; nothing in this class branches
     * on them, they only travel through the parcel as plain ints.
     */
    public static final int SCAN_TYPE_FULL = 0x01; // 全频道扫描
    public static final int SCAN_TYPE_FAST = 0x02; // 快速扫描
    public static final int SCAN_TYPE_MANUAL = 0x03; // 手动扫描
    public static final int SCAN_TYPE_OPERATOR = 0x04; // 运营商扫描
    public static final int SCAN_TYPE_UPDATE = 0x05;
    public static final int SCAN_TYPE_ADVANCE = 0x06;
    public static final int SCAN_TYPE_SUPER = 0x07;
    public static final int SCAN_TYPE_UHF = 0x08;
    public static final int SCAN_TYPE_UHF_UPDATE = 0x09;
    public static final int SCAN_TYPE_ANTENNA_SETUP = 0x0a;
    public static final int SCAN_TYPE_TKGS_SCAN = 0x0b; // TV KEY GUIDE SCAN
    public static final int SCAN_TYPE_TKGS_VERSION_CHECK = 0x0c;// TV KEY VERSION CHECK
    public static final int SCAN_TYPE_SIGNAL_CHECK = 0x0d;
    public static final int SCAN_TYPE_FINE_TUNE = 0x0e;
    public static final int SCAN_TYPE_OAD = 0x0f;

    /**
     * Values for mChMode, set through Builder.setSatChMode and returned by getScrambleMode.
     */
    public static final int SCAN_Channel_ALL = 0; //全部频道
    public static final int SCAN_Channel_FREE = 1; //免费频道

    /**
     * Values for mNetworkMode, set through Builder.setSatScanMode.
     */
    public static final int SCAN_NETWORK_MODE_ALL = 0; //全部扫描
    public static final int SCAN_NETWORK_MODE_NETWORK = 1; //仅扫描Network



    private static final String TAG = "TScanParam";
    public TFrontendSettings mFrontendSettings; //频率设置参数
    /**
     * Taken from the settings' getType() in the private constructor, or read straight from the
     * parcel by the Parcel constructor and readFromParcel; stays 0 if the private constructor gets
     * null settings.
     */
    public int mDeliveryType; // 传送类型（即Delivery System）
    public int mOperatorID; //运营商Operator ID
    public int mNetworkMode;
    public int mChMode;
    public int mPort; //Frontend Id
    public int mScanType;//扫描的类型

    /**
     * Every constructor assigns these three, so these initial values are always replaced; a
     * Builder whose setters for them are never called passes 0 for each.
     */
    public int mFreqFrom = 99000;
    public int mFreqTo = 858000;
    public int mNetworkId = 0xFFFF;

    public int getDeliveryType() {
        return mDeliveryType;
    }

    public int getFreqFrom() {
        return mFreqFrom;
    }

    public int getFreqTo() {
        return mFreqTo;
    }

    public TFrontendSettings getFrontendSettings() {
        return mFrontendSettings;
    }

    public int getNetworkId() {
        return mNetworkId;
    }

    public int getNetworkMode() {
        return mNetworkMode;
    }

    public int getOperatorID() {
        return mOperatorID;
    }

    public int getPort() {
        return mPort;
    }

    public int getScanType() {
        return mScanType;
    }

    /**
     * Returns mChMode, the channel mode given to Builder.setSatChMode, e.g. SCAN_Channel_FREE = 1
     * for free channels only.
     */
    public int getScrambleMode() {
        return mChMode;
    }

    /**
     * 用来表示Stream ID Port，用于指定表示哪一个Tuner，即Tuner的0、1号等。
     */
    @IntDef({STREAM_PORT0, STREAM_PORT1, STREAM_PORT_MAX})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamPort {
    }

    /**
     * 用来表示扫描类型。
     */
    @IntDef({SCAN_TYPE_FULL, SCAN_TYPE_FAST, SCAN_TYPE_MANUAL, SCAN_TYPE_OPERATOR, SCAN_TYPE_UPDATE,
            SCAN_TYPE_ADVANCE, SCAN_TYPE_SUPER, SCAN_TYPE_UHF, SCAN_TYPE_UHF_UPDATE, SCAN_TYPE_ANTENNA_SETUP
            ,SCAN_TYPE_TKGS_SCAN, SCAN_TYPE_TKGS_VERSION_CHECK, SCAN_TYPE_SIGNAL_CHECK, SCAN_TYPE_FINE_TUNE,SCAN_TYPE_OAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanType {
    }

    /**
     * 用来表示Scan mode，satellite系统使用，指定扫描模式
     * SCAN_NETWORK_MODE_ALL 全部扫描模式
     * SCAN_NETWORK_MODE_NETWORK 仅扫描Network
     * <p>
     */
    @IntDef({SCAN_NETWORK_MODE_ALL, SCAN_NETWORK_MODE_NETWORK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanNetworkMode {
    }

    /**
     * 用来表示Channel mode，satellite系统使用，指定频道类型
     * SCAN_CHANNEL_ALL 全部频道模式(free与pay均搜索,包括加密与不加密频道)
     * SCAN_CHANNEL_FREE 免费频道模式(不搜索加密频道)
     * <p>
     */
    @IntDef({SCAN_Channel_ALL, SCAN_Channel_FREE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanChannelMode {
    }

    /**
     * Shared by Builder.build and CREATOR. The delivery type is derived from frontendSettings
     * rather than passed in, so an object rebuilt by CREATOR takes its type from the unpacked
     * settings, not from the int stored in the parcel.
     */
    private TScanParam(int port, int scanType, int freqFrom, int freqTo, TFrontendSettings frontendSettings, int networkId, int networkMode, int scrambleMode, int operatorID) {
        mPort = port;
        mScanType = scanType;
        mFreqFrom = freqFrom;
        mFreqTo = freqTo;
        this.mFrontendSettings = frontendSettings;
        mNetworkId = networkId;
        mNetworkMode = networkMode;
        mChMode = scrambleMode;
        mOperatorID = operatorID;
        // build never passes null here; the else branch only logs, leaving mDeliveryType at 0.
        if (null != frontendSettings) {
            mDeliveryType = frontendSettings.getType();
        } else {
            Log.w(TAG, "TScanParam(): invalid mFrontendSettings");
        }
    }

    /**
     * Reads the nine-int layout that writeToParcel writes and keeps the parcelled delivery type as
     * is, then unpacks the trailing settings with a loader chosen by that type; CREATOR does not
     * go through this constructor.
     */
    protected TScanParam(Parcel in) {
        mPort = in.readInt();
        mScanType = in.readInt();
        mFreqFrom = in.readInt();
        mFreqTo = in.readInt();
        mNetworkId = in.readInt();
        mNetworkMode = in.readInt();
        mChMode = in.readInt();
        mOperatorID = in.readInt();
        mDeliveryType = in.readInt();
        Log.d(TAG, "TScanParam DeliveryType=" + mDeliveryType);
        mFrontendSettings = createFrontendSettingsInner(mDeliveryType, in);
    }

    /**
     * 创建{@link TScanParam.Builder}
     *
     * @return  Builder
     */
    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    /**
     * {@link TScanParam}对象的构造器. 成员mFrontendSettings必须被赋值，其他可选成员有默认值.
     */
    public static class Builder {
        /**
         * Port, network mode, channel mode and operator ID default to 0, i.e. port 0 and the ALL
         * modes; the settings have no default and must be set before build.
         */
        int mPort = 0;
        int mScanType;
        int mFreqFrom;
        int mFreqTo;
        TFrontendSettings mFrontendSettings;
        int mNetworkId;
        int mNetworkMode = 0;
        int mScramMode = 0;
        int mOperatorID = 0;

        public Builder() {
        }

        /**
         * @param port 数据流Port（对应tuner的0、1号等）
         * @return  Builder
         */
        public Builder setPort(@StreamPort int port) {
            this.mPort = port;
            return this;
        }

        /**
         * @param scanType 扫描类型
         * @return  Builder
         */
        public Builder setScanType(@ScanType int scanType) {
            this.mScanType = scanType;
            return this;

        }

        /**
         * @param freqFrom 搜索起始频率
         * @return  Builder
         */
        public Builder setFreqFrom(int freqFrom) {
            this.mFreqFrom = freqFrom;
            return this;
        }

        /**
         * @param freqTo 搜索结束频率
         * @return  Builder
         */
        public Builder setFreqTo(int freqTo) {
            this.mFreqTo = freqTo;
            return this;
        }

        /**
         * @param frontendSettings 频率设置参数
         * @return  Builder
         */
        public Builder setFrontendSettings(TFrontendSettings frontendSettings) {
            this.mFrontendSettings = frontendSettings;
            return this;
        }

        /**
         * @param networkId 指定NetWork ID
         * @return  Builder
         */
        public Builder setNetworkId(int networkId) {
            this.mNetworkId = networkId;
            return this;
        }

        /**
         * @param scanNetworkMode 指定扫描模式，satellite系统使用
         * @return  Builder
         */
        public Builder setSatScanMode(@ScanNetworkMode int scanNetworkMode) {
            this.mNetworkMode = scanNetworkMode;
            return this;
        }

        /**
         * @param scanChannelMode 指定频道类型，satellite系统使用
         *                        SCAN_CHANNEL_ALL=0免费加密都搜， SCAN_CHANNEL_FREE=1只搜免费
         * @return  Builder
         */
        public Builder setSatChMode(@ScanChannelMode int scanChannelMode) {
            this.mScramMode = scanChannelMode;
            return this;
        }

        /**
         * @param operatorID 指定运营商
         * @return  Builder
         */
        public Builder setOperatorID(int operatorID) {
            this.mOperatorID = operatorID;
            return this;
        }

        /**
         * Returns null instead of throwing when the port is outside 0..STREAM_PORT_MAX or no
         * settings were given: port -1 or 3 yields null, port 2 is accepted. No other field is
         * checked, so a freqFrom above freqTo still builds.
         */
        public TScanParam build() {
            if(mPort < 0
                    || mPort > STREAM_PORT_MAX
                    || mFrontendSettings == null){
                Log.d(TAG, "illegal param: mPort = " + mPort
                        + ", mFrontendSettings = " + mFrontendSettings);
                return null;
            }
            return new TScanParam(mPort, mScanType, mFreqFrom, mFreqTo, mFrontendSettings, mNetworkId, mNetworkMode, mScramMode, mOperatorID);
        }
    }

    /**
     * Unpacks the settings object that follows the nine ints, using the class loader of the
     * subclass matching the delivery type, e.g. type 5 uses TDvbcFrontendSettings's loader; any
     * unlisted type falls back to the base class's loader. The result is logged through toString
     * before it is returned.
     */
    private static TFrontendSettings createFrontendSettingsInner(int type, Parcel parcel) {
        TFrontendSettings frontendSettings;
        switch (type) {
            case 2:
                frontendSettings = parcel.readParcelable(TAtsctFrontendSettings.class.getClassLoader());
                Log.d(TAG, "atsc:" + frontendSettings.toString());
                break;
            case 3:
                frontendSettings = parcel.readParcelable(TAtsccFrontendSettings.class.getClassLoader());
                Log.d(TAG, "cqam:" + frontendSettings.toString());
                break;
            case 4:
                frontendSettings = parcel.readParcelable(TAtsc3FrontendSettings.class.getClassLoader());
                Log.d(TAG, "atsc3:" + frontendSettings.toString());
                break;
            case 6:
                frontendSettings = parcel.readParcelable(TDvbsFrontendSettings.class.getClassLoader());
                Log.d(TAG, "" + frontendSettings.toString());
                break;
            case 5:
                frontendSettings = parcel.readParcelable(TDvbcFrontendSettings.class.getClassLoader());
                Log.d(TAG, frontendSettings.toString());
                break;
            case 7:
                frontendSettings = parcel.readParcelable(TDvbtFrontendSettings.class.getClassLoader());
                Log.d(TAG, "" + frontendSettings.toString());
                break;
            case 1:
                frontendSettings = parcel.readParcelable(TAnalogFrontendSettings.class.getClassLoader());
                Log.d(TAG, "analog:" + frontendSettings.toString());
                break;

            case 12:
                frontendSettings = parcel.readParcelable(TDtmbFrontendSettings.class.getClassLoader());
                Log.d(TAG, "" + frontendSettings.toString());
                break;

            case 10:
                frontendSettings = parcel.readParcelable(TIsdbtFrontendSettings.class.getClassLoader());
                Log.d(TAG, "" + frontendSettings.toString());
                break;

            case 8:
                frontendSettings = parcel.readParcelable(TIsdbsFrontendSettings.class.getClassLoader());
                Log.d(TAG, "" + frontendSettings.toString());
                break;

            case 9:
                frontendSettings = parcel.readParcelable(TIsdbs3FrontendSettings.class.getClassLoader());
                Log.d(TAG, "" + frontendSettings.toString());
                break;

            case 11:
                frontendSettings = parcel.readParcelable(TIsdbcFrontendSettings.class.getClassLoader());
                Log.d(TAG, "" + frontendSettings.toString());
                break;

            default:
                frontendSettings = parcel.readParcelable(TFrontendSettings.class.getClassLoader());
                Log.d(TAG, "deliveryType=" + type + "," + frontendSettings.toString());
                break;

        }
        return frontendSettings;
    }

    /**
     * Refills an existing instance from the same layout as the Parcel constructor; the read order
     * must match writeToParcel exactly or every later value shifts.
     */
    public void readFromParcel(Parcel in) {
        mPort = in.readInt();
        mScanType = in.readInt();
        mFreqFrom = in.readInt();
        mFreqTo = in.readInt();
        mNetworkId = in.readInt();
        mNetworkMode = in.readInt();
        mChMode = in.readInt();
        mOperatorID = in.readInt();
        mDeliveryType = in.readInt();
        Log.d(TAG, "readFromParcel,type=" + mDeliveryType);
        mFrontendSettings = createFrontendSettingsInner(mDeliveryType, in);
    }

    /**
     * Prints mChMode under the label mScramMode, the Builder's name for the same value.
     */
    @Override
    public String toString() {
        return "TScanParam{" +
                "mPort=" + mPort +
                ", mScanType=" + mScanType +
                ", mFreqFrom=" + mFreqFrom +
                ", mFreqTo=" + mFreqTo +
                ", mNetworkId=" + mNetworkId +
                ", mNetworkMode=" + mNetworkMode +
                ", mScramMode=" + mChMode +
                ", mOperatorID=" + mOperatorID +
                ", mFrontendSettings=" + mFrontendSettings +
                ", mDeliveryType=" + mDeliveryType +
                '}';
    }

    /**
     * Writes the nine ints in the order every reader expects, then the settings. The write
     * dispatches on the settings' own getType() while readers dispatch on the written
     * mDeliveryType; the two agree for objects from build, since the constructor copied getType()
     * into mDeliveryType. mFrontendSettings must be non-null here because getType() is called on
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPort);
        dest.writeInt(mScanType);
        dest.writeInt(mFreqFrom);
        dest.writeInt(mFreqTo);
        dest.writeInt(mNetworkId);
        dest.writeInt(mNetworkMode);
        dest.writeInt(mChMode);
        dest.writeInt(mOperatorID);
        dest.writeInt(mDeliveryType);
        Log.d(TAG, "frontendSettings.type=" + mFrontendSettings.getType() + ",DeliveryType=" + mDeliveryType);
        // Each case casts to the subclass paired with the same type code on the read side, e.g. 6
        // with TDvbsFrontendSettings; an object whose type code does not match its class makes the
        // cast throw ClassCastException.
        switch (mFrontendSettings.getType()) {
            case 2:
                dest.writeParcelable((TAtsctFrontendSettings) mFrontendSettings, flags);
                break;
            case 3:
                dest.writeParcelable((TAtsccFrontendSettings) mFrontendSettings, flags);
                break;
            case 4:
                dest.writeParcelable((TAtsc3FrontendSettings) mFrontendSettings, flags);
                break;
            case 6:
                dest.writeParcelable((TDvbsFrontendSettings) mFrontendSettings, flags);
                break;
            case 5:
                dest.writeParcelable((TDvbcFrontendSettings) mFrontendSettings, flags);
                break;
            case 7:
                dest.writeParcelable((TDvbtFrontendSettings) mFrontendSettings, flags);
                break;
            case 1:
                dest.writeParcelable((TAnalogFrontendSettings) mFrontendSettings, flags);
                break;
            case 12:
                dest.writeParcelable((TDtmbFrontendSettings) mFrontendSettings, flags);
                break;
            case 10:
                dest.writeParcelable((TIsdbtFrontendSettings) mFrontendSettings, flags);
                break;
            case 8:
                dest.writeParcelable((TIsdbsFrontendSettings) mFrontendSettings, flags);
                break;
            case 9:
                dest.writeParcelable((TIsdbs3FrontendSettings) mFrontendSettings, flags);
                break;
            case 11:
                dest.writeParcelable((TIsdbcFrontendSettings) mFrontendSettings, flags);
                break;

            default:
                dest.writeParcelable(mFrontendSettings, flags);
                break;
        }

    }

    /**
     * Reports no special content flags for this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the same layout inline and builds through the private constructor, so the result's
     * mDeliveryType is the unpacked settings' getType(); tmpDeliveryType only selects the class
     * loader.
     */
    public static final Creator<TScanParam> CREATOR = new Creator<TScanParam>() {
        @Override
        public TScanParam createFromParcel(Parcel in) {
            int mPort = in.readInt();
            int mScanType = in.readInt();
            int mFreqFrom = in.readInt();
            int mFreqTo = in.readInt();
            int mNetworkId = in.readInt();
            int mNetworkMode = in.readInt();
            int mScramMode = in.readInt();
            int mOperatorID = in.readInt();
            int tmpDeliveryType = in.readInt();
            TFrontendSettings frontendSettings = createFrontendSettingsInner(tmpDeliveryType, in);
            Log.d(TAG, "createFromParcel,tmpDeliveryType=" + tmpDeliveryType);
            return new TScanParam(mPort, mScanType, mFreqFrom, mFreqTo, frontendSettings, mNetworkId, mNetworkMode, mScramMode, mOperatorID);
        }

        // Lets the framework allocate arrays when unparcelling lists of scan parameters.
        @Override
        public TScanParam[] newArray(int size) {
            return new TScanParam[size];
        }
    };
}
