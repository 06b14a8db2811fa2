/*
 * Adapts the TV manager layer to the ITvInput interface, which identifies inputs by plain integer
 * device ids instead of input source enum constants. convertDeviceID turns a source into an id and
 * convertSourceType turns an id back into a source, so most queries first resolve an id, reject
 * unresolved ones, and only then call TTvCommonManager or TTvPictureManager. Many answers are
 * given only for the input currently on screen. One shared instance is created on the first
 * getInstance call and keeps the Context it received then. Several HDMI option and VRR methods
 * return a fixed value without calling any manager.
 */
package com.ralsadex.impl.tvmanager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ralsadex.impl.ITvInput;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.TTvPictureManager;
import com.ralsadex.tvmanager.TvManager;
import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLVRRMode;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.HDMIDeviceInfo;
import com.ralsadex.tvmanager.vo.VideoInfo;

public class TvInputImpl implements ITvInput {

    private static final String TAG = "TvInputImpl";
    private Context mContext = null;
    private static TvInputImpl mTvInputInst;

    private TvInputImpl(Context context) {
        Log.d("TVSDK", "TvInputImpl,on new instance");
        mContext = context;
    }

    /**
     * The first call creates the instance with its context; every later call returns that instance
     * and ignores its argument, so the stored context never changes after the first call.
     */
    public static TvInputImpl getInstance(Context context) {
        if (mTvInputInst != null) {
            return mTvInputInst;
        }
        mTvInputInst = new TvInputImpl(context);
        return mTvInputInst;
    }

    /**
     * Maps the five listed VRR modes to 1 through 5 in listed order, and any other constant to 0.
     * A null mode throws NullPointerException from the enum switch.
     */
    private int VrrModeConvert(EnTCLVRRMode mode) {
        int ret = 0;
        switch (mode) {
            case EN_TCL_VRR_BASIC:
                ret = 1;
                break;
            case EN_TCL_VRR_FREESYNC:
                ret = 2;
                break;
            case EN_TCL_VRR_FREESYNC_PREMIUM:
                ret = 3;
                break;
            case EN_TCL_VRR_FREESYNC_PREMIUM_PRO:
                ret = 4;
                break;
            case EN_TCL_VRR_G_SYNC:
                ret = 5;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Turns a source into the integer id used by this interface, for example HDMI2 gives 16 and
     * VGA gives 13. Any unlisted source gives 0, so callers can use 0 as "no known input".
     */
    private int convertDeviceID(EnTCLInputSource src) {
        int id;
        switch (src) {
            case EN_TCL_ATV:
                id = 1;
                break;
            case EN_TCL_DTV:
                id = 2;
                break;
            case EN_TCL_AV1:
                id = 3;
                break;
            case EN_TCL_AV2:
                id = 4;
                break;
            case EN_TCL_YPBPR:
                id = 9;
                break;
            case EN_TCL_YPBPR2:
                id = 10;
                break;
            case EN_TCL_YPBPR3:
                id = 11;
                break;
            case EN_TCL_HDMI1:
                id = 15;
                break;
            case EN_TCL_HDMI2:
                id = 16;
                break;
            case EN_TCL_HDMI3:
                id = 17;
                break;
            case EN_TCL_HDMI4:
                id = 18;
                break;
            case EN_TCL_VGA:
                id = 13;
                break;
            case EN_TCL_STORAGE:
                id = 21;
                break;
            default:
                id = 0;
                break;
        }
        return id;
    }

    /**
     * Reverse of convertDeviceID, but only ids 1 to 4, 9 and 15 to 18 resolve. Ids 10, 11, 13 and
     * 21, which convertDeviceID can produce, come back as the NONE source just like unknown ids.
     * Every unresolved id is logged, and callers treat NONE as invalid input.
     */
    private EnTCLInputSource convertSourceType(int sourceType) {
        EnTCLInputSource ret = EnTCLInputSource.EN_TCL_NONE;
        switch (sourceType) {
            case 1: {
                ret = EnTCLInputSource.EN_TCL_ATV;
                break;
            }
            case 2: {
                ret = EnTCLInputSource.EN_TCL_DTV;
                break;
            }
            case 3: {
                ret = EnTCLInputSource.EN_TCL_AV1;
                break;
            }
            case 4: {
                ret = EnTCLInputSource.EN_TCL_AV2;
                break;
            }
            case 9: {
                ret = EnTCLInputSource.EN_TCL_YPBPR;
                break;
            }
            case 15: {
                ret = EnTCLInputSource.EN_TCL_HDMI1;
                break;
            }
            case 16: {
                ret = EnTCLInputSource.EN_TCL_HDMI2;
                break;
            }
            case 17: {
                ret = EnTCLInputSource.EN_TCL_HDMI3;
                break;
            }
            case 18: {
                ret = EnTCLInputSource.EN_TCL_HDMI4;
                break;
            }
            default: {
                Log.e(TAG, "isSrcInsert invalid source type=" + sourceType);
                break;
            }
        }
        return ret;
    }

    @Override
    public int release() {
        // The false argument is passed to the manager as given. The method returns 0 whether or
        // not the switch succeeds.
        TTvCommonManager.getInstance(mContext).setInputSource(EnTCLInputSource.EN_TCL_STORAGE, false);
        return 0;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    /**
     * These VRR and volume entry points make no manager call and report failure to every caller.
     */
    @Override
    public boolean setStreamVolume(int streamType, float pan) {
        return false;
    }

    @Override
    public boolean setHdmiVrrConfig(int deviceId, int vrrMode) {
        return false;
    }

    @Override
    public boolean getHdmi144VrrConfig(int deviceId) {
        return false;
    }

    @Override
    public boolean setHdmi144VrrConfig(int deviceId, boolean enable) {
        return false;
    }

    /**
     * Returns null when the manager has no HDMI device info; otherwise copies its three fields
     * into a Bundle under the listed keys.
     */
    @Override
    public Bundle getHdmiDeviceInfo() {
        HDMIDeviceInfo hdmiDeviceInfo = TTvCommonManager.getInstance(mContext).getHDMIDeviceInfo();
        if (hdmiDeviceInfo == null)
            return null;

        Bundle bundle = new Bundle();
        bundle.putString("vendorName", hdmiDeviceInfo.vendorName);
        bundle.putString("productDescription", hdmiDeviceInfo.productDescription);
        bundle.putInt("sourceDeviceInfo", hdmiDeviceInfo.sourceDeviceInfo);
        return bundle;
    }

    /**
     * Gives 0 for an id that does not resolve, so callers cannot tell a bad id from a manager
     * reply of 0.
     */
    @Override
    public int getHdmiEdidSupport(int deviceId) {
        int retValue = 0;
        EnTCLInputSource curSource = convertSourceType(deviceId);
        if (curSource == EnTCLInputSource.EN_TCL_NONE) {
            Log.e(TAG, "getHdmiEdidSupport invalid source type=" + deviceId);
            return retValue;
        }
        retValue = TTvCommonManager.getInstance(mContext).getHdmiEdidSupport(curSource);
        return retValue;
    }

    /**
     * Returns 0, 1 or 2 for auto, 1.4 and 2.0, and -1 for an unresolved id or a reply that matches
     * none of them.
     */
    @Override
    public int getHdmiEdidVer(int deviceId) {
        int retValue = -1;
        EnTCLInputSource curSource = convertSourceType(deviceId);
        if (curSource == EnTCLInputSource.EN_TCL_NONE) {
            Log.e(TAG, "getHdmiEdidVer invalid source type=" + deviceId);
            return retValue;
        }

        retValue = TTvCommonManager.getInstance(mContext).getHdmiEdidVer(curSource);
        // The manager returns an int that is compared with enum ordinals, so reordering the EDID
        // version enum changes this mapping. For example, a reply equal to the ordinal of the 1.4
        // constant becomes 1.
        if (EnTCLEdidVersion.EN_TCL_EDID_ATUO.ordinal() == retValue) {
            retValue = 0;
        } else if (EnTCLEdidVersion.EN_TCL_EDID_1_4.ordinal() == retValue) {
            retValue = 1;
        } else if (EnTCLEdidVersion.EN_TCL_EDID_2_0.ordinal() == retValue) {
            retValue = 2;
        } else {
            retValue = -1;
        }
        return retValue;
    }

    @Override
    public boolean setHdmiEdidVer(int deviceId, int type) {
        //[1] resolve input source
        EnTCLInputSource curSource = convertSourceType(deviceId);
        if (curSource == EnTCLInputSource.EN_TCL_NONE) {
            Log.e(TAG, "setHdmiEdidVer invalid source type=" + deviceId);
            return false;
        }

        //[2]parse edid ver
        EnTCLEdidVersion edidVer = EnTCLEdidVersion.EN_TCL_EDID_ATUO;
        // Types 2 and 3 both select EDID 2.0, so setHdmiEdidVer(15, 3) sets HDMI1 to 2.0. Any type
        // other than 0 to 3 returns false before the manager is called.
        switch (type) {
            case 0:
                edidVer = EnTCLEdidVersion.EN_TCL_EDID_ATUO;
                break;
            case 1:
                edidVer = EnTCLEdidVersion.EN_TCL_EDID_1_4;
                break;
            case 2:
            case 3:
                edidVer = EnTCLEdidVersion.EN_TCL_EDID_2_0;
                break;
            default:
                return false;
        }

        return TTvCommonManager.getInstance(mContext).setHdmiEdidVer(curSource, edidVer);
    }

    @Override
    public int getCurrentInputID() {
        // Returns 0 when the current source has no id in convertDeviceID, for example storage
        // gives 21 but an unlisted source gives 0.
        EnTCLInputSource curSrc = TTvCommonManager.getInstance(mContext).getCurrentInputSource();
        int ret = convertDeviceID(curSrc);
        return ret;
    }

    @Override
    public int getLastInputID() {
        // Same conversion as getCurrentInputID, applied to the last saved source.
        EnTCLInputSource curSrc = TTvCommonManager.getInstance(mContext).getLastestSavedSource();
        int ret = convertDeviceID(curSrc);
        return ret;
    }

    @Override
    public int getSignalInfo(int deviceId, int infoType) {
        int retVal = 0;
        EnTCLInputSource curSource = convertSourceType(deviceId);
        EnTCLInputSource inputSource = TTvCommonManager.getInstance(mContext).getCurrentInputSource();
        // Signal data exists only for the input on screen, so a query for any other id returns 0.
        // For example, asking about id 16 while HDMI1 is shown gives 0 for every infoType.
        if (curSource != inputSource) {
            return retVal;
        }

        switch (infoType) {
            case 0: //hdr status
                retVal = TvManager.getInstance(mContext).getPQ().checkHdrMode();
                break;
            case 1: //horizontal resolution
            case 2: //vertical resolution
            {
                VideoInfo videoInfo = TTvCommonManager.getInstance(mContext).getVideoInfo();
                // infoType 1 returns the horizontal resolution and 2 the vertical, both read from
                // one VideoInfo.
                retVal = (infoType == 1) ? videoInfo.hResolution : videoInfo.vResolution;
            }
            break;
            case 3: { //vrr status
                // Ids 15 to 18 are the four HDMI inputs; VRR, ALLM and device info queries return
                // 0 for any other input.
                if (deviceId == 15 || deviceId == 16 || deviceId == 17 || deviceId == 18) {
                    EnTCLVRRMode enTCLVRRMode = TTvPictureManager.getInstance(mContext).getVRRSignalStatus();
                    retVal = VrrModeConvert(enTCLVRRMode);
                } else {
                    retVal = 0;
                }
                break;
            }
            case 4: //allm status
                if (deviceId == 15 || deviceId == 16 || deviceId == 17 || deviceId == 18) {
                    retVal = TTvPictureManager.getInstance(mContext).getAllmStatus();
                } else {
                    retVal = 0;
                }
                break;
            case 5: { //hdmi device id
                HDMIDeviceInfo hdmiDeviceInfo = null;
                if (deviceId == 15 || deviceId == 16 || deviceId == 17 || deviceId == 18) {
                    hdmiDeviceInfo = TTvCommonManager.getInstance(mContext).getHDMIDeviceInfo();
                }
                // If no HDMI info is available, retVal keeps its starting 0.
                retVal = hdmiDeviceInfo != null ? hdmiDeviceInfo.sourceDeviceInfo : retVal;
                break;
            }
            default:
                break;
        }
        return retVal;
    }

    /**
     * Builds an input id string from a service path and a number appended as decimal text. Ids 1
     * and 2 use the first service; the other listed ids use the passthrough service. For example,
     * 15 gives the passthrough path ending in "HW1413744128". Id 19 is accepted here though
     * convertSourceType does not resolve it, and any unlisted id returns null after a log line.
     */
    @Override
    public String getTvInputID(int tvinput) {
        String inputID;
        switch (tvinput) {
            case 1:
                inputID = "com.ralsadex.tvinput/.TDTVInputService/HW" + 1413742592;
                break;
            case 2:
                inputID = "com.ralsadex.tvinput/.TDTVInputService/HW" + 1413742848;
                break;
            case 3:
                inputID = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413743104;
                break;
            case 4:
                inputID = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413743360;
                break;
            case 9:
                inputID = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413743616;
                break;
            case 15:
                inputID = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413744128;
                break;
            case 16:
                inputID = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413744384;
                break;
            case 17:
                inputID = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413744640;
                break;
            case 18:
                inputID = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413745664;
                break;
            case 19:
                inputID = "com.ralsadex.tvinput/.passthroughinput.TvPassThroughService/HW" + 1413745408;
                break;
            default:
                inputID = null;
                Log.e(TAG, "getTvInputID invalid source type=" + tvinput);
                break;
        }
        return inputID;
    }

    @Override
    public boolean getTvInputSignalStatus(int deviceId) {
        // Only the input currently shown has a signal state; any other input reports false.
        EnTCLInputSource curSrc = TTvCommonManager.getInstance(mContext).getCurrentInputSource();
        // The id is compared after converting the current source, so it must use the same
        // numbering as convertDeviceID.
        if (deviceId != convertDeviceID(curSrc)) {
            return false;
        }
        // Only the main window's stability is checked.
        return TTvCommonManager.getInstance(mContext).isSignalStable(EnTCLWindow.EN_TCL_MAIN);
    }

    /**
     * Returns null when the manager gives no VideoInfo; otherwise packs resolution, frame rate and
     * scan type into a Bundle.
     */
    @Override
    public Bundle getVideoFormatInfo() {
        VideoInfo videoInfo = TTvCommonManager.getInstance(mContext).getVideoInfo();
        if (videoInfo == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("frameCaptureWidth", videoInfo.hResolution);
        bundle.putInt("frameCaptureHeight", videoInfo.vResolution);
        bundle.putInt("frameRate", videoInfo.frameRate);
        // isInterlace holds the scan type enum's ordinal, so its meaning follows that enum's
        // constant order.
        bundle.putInt("isInterlace", videoInfo.scanType.ordinal());
        return bundle;
    }

    /**
     * Ids that do not resolve report false without asking the manager.
     */
    @Override
    public boolean isSrcInsert(int deviceId) {
        EnTCLInputSource src = convertSourceType(deviceId);
        if (EnTCLInputSource.EN_TCL_NONE == src) {
            return false;
        } else {
            return TTvCommonManager.getInstance(mContext).isInserted(src);
        }
    }

    /**
     * The HDMI option and power queries below make no manager call; they return false or null for
     * every input.
     */
    @Override
    public boolean setHdmiOption(int deviceId, int type, int value, byte[] buf) {
        return false;
    }

    @Override
    public byte[] getHdmiOption(int deviceId, int option) {
        return null;
    }

    @Override
    public boolean getPowerStatus(int deviceId) {
        return false;
    }
}
