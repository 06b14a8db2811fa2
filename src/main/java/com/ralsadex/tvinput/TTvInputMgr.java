/*
 * Wraps the platform TV-input backend behind one shared instance and defines the integer codes its
 * callers pass and receive. getInstance creates or reuses that instance. Each instance method
 * fetches the backend afresh through TVSdkManager with the stored context, forwards its arguments,
 * and returns a fixed fallback when no backend is available. The static getInputSourceType needs
 * no instance: it turns an input-id string into a SOURCE_TYPE code by parsing the text after
 * "/HDMI" or "/HW".
 */
package com.ralsadex.tvinput;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ralsadex.impl.ITvInput;
import com.ralsadex.impl.TVSdkManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TTvInputMgr {
    /**
     * Like the other empty annotations in this class, this has source retention only, so it leaves
     * no trace in the class file and adds no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SignalStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SignalType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HdrType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VsyncType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EdidVersion {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EdidVersionSupport {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HdmiSourceType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PowerStatusType {
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceChangedResult {
    }

    /**
     * These are the codes getInputSourceType returns, and 0 is also its result for anything it
     * cannot map. A "/HW" id whose decimal number is at most SOURCE_TYPE_MAX is taken as one of
     * these codes unchanged.
     */
    public static final int SOURCE_TYPE_NONE = 0;
    public static final int SOURCE_TYPE_ATV = 1;
    public static final int SOURCE_TYPE_DTV = 2;
    public static final int SOURCE_TYPE_AV1 = 3;
    public static final int SOURCE_TYPE_AV2 = 4;
    public static final int SOURCE_TYPE_AV3 = 5;
    public static final int SOURCE_TYPE_AV4 = 6;
    public static final int SOURCE_TYPE_SV1 = 7;
    public static final int SOURCE_TYPE_SV2 = 8;
    public static final int SOURCE_TYPE_YPBPR1 = 9;
    public static final int SOURCE_TYPE_YPBPR2 = 10;
    public static final int SOURCE_TYPE_YPBPR3 = 11;
    public static final int SOURCE_TYPE_YPBPR4 = 12;
    public static final int SOURCE_TYPE_VGA1 = 13;
    public static final int SOURCE_TYPE_VGA2 = 14;
    public static final int SOURCE_TYPE_HDMI1 = 15;
    public static final int SOURCE_TYPE_HDMI2 = 16;
    public static final int SOURCE_TYPE_HDMI3 = 17;
    public static final int SOURCE_TYPE_HDMI4 = 18;
    public static final int SOURCE_TYPE_SCART1 = 19;
    public static final int SOURCE_TYPE_SCART2 = 20;
    public static final int SOURCE_TYPE_MEDIACODEC = 21;
    public static final int SOURCE_TYPE_MAX = 22;

    /**
     * These are consecutive selector values for one EDID version, unlike the bit flags that
     * follow.
     */
    public static final int EDID_VERSION_AUTO = 0;
    public static final int EDID_VERSION_1_4 = 1;
    public static final int EDID_VERSION_2_0 = 2;
    public static final int EDID_VERSION_2_1 = 3;

    /**
     * Each support flag is a separate bit (1, 2, 4, 8), so several can be ORed into one int; for
     * example, 1.4 plus 2.0 gives 2|4 = 6.
     */
    public static final int EDID_VERSION_SUPPORT_AUTO = 1;
    public static final int EDID_VERSION_SUPPORT_1_4 = 2;
    public static final int EDID_VERSION_SUPPORT_2_0 = 4;
    public static final int EDID_VERSION_SUPPORT_2_1 = 8;

    public static final int VSYNC_OFF = 0;
    public static final int VSYNC_VRR = 1;
    public static final int VSYNC_FREESYNC = 2;
    public static final int VSYNC_FREESYNC_PREMIUM = 3;
    public static final int VSYNC_FREESYNC_PREMIUM_PRO = 4;
    public static final int VSYNC_GSYNC = 5;

    public static final int HDR_TYPE_SDR = 0;
    public static final int HDR_TYPE_HDR10 = 1;
    public static final int HDR_TYPE_HDR10_PLUS = 2;
    public static final int HDR_TYPE_HLG = 3;
    public static final int HDR_TYPE_HLG18 = 4;
    public static final int HDR_TYPE_DOLBY = 5;
    public static final int HDR_TYPE_PRIMIUM = 6;
    public static final int HDR_TYPE_UNKNOW = 7;

    public static final int SIGNAL_NULL = 0;
    public static final int SIGNAL_UNLOCK = 1;
    public static final int SIGNAL_UNSTABLE = 2;
    public static final int SIGNAL_UNSUPPORTED = 3;
    public static final int SIGNAL_STABLE = 4;

    public static final int HDMI_SOURCE_UNKNOW = 0;
    public static final int HDMI_SOURCE_DIGITAL_STB = 1;
    public static final int HDMI_SOURCE_DVD_PLAYER = 2;
    public static final int HDMI_SOURCE_D_VHS = 3;
    public static final int HDMI_SOURCE_HDD_VIDEO_RECORDER = 4;
    public static final int HDMI_SOURCE_DVC = 5;
    public static final int HDMI_SOURCE_DSC = 6;
    public static final int HDMI_SOURCE_VIDEO_CD = 7;
    public static final int HDMI_SOURCE_GAME = 8;
    public static final int HDMI_SOURCE_PC_GENERAL = 9;
    public static final int HDMI_SOURCE_BLUE_RAY_DISC = 10;
    public static final int HDMI_SOURCE_SUPER_AUDIO_CD = 11;
    public static final int HDMI_SOURCE_HDD_VD = 12;
    public static final int HDMI_SOURCE_PMP = 13;
    public static final int HDMI_SOURCE_RESERVED = 14;

    /**
     * These are selectors for the second argument of getSignalInfo.
     */
    public static final int SIGNAL_TYPE_HDR = 0;
    public static final int SIGNAL_TYPE_HRES = 1;
    public static final int SIGNAL_TYPE_VRES = 2;
    public static final int SIGNAL_TYPE_VSYNC = 3;
    public static final int SIGNAL_TYPE_ALLM = 4;
    public static final int SIGNAL_TYPE_HDMI_DEVICE = 5;

    public static final int SOURCE_CHANGED_STATE_SUCCESS = 0;
    public static final int SOURCE_CHANGED_STATE_FAIL = 1;

    //TV INPUT EVENT
    public static final int EVENT_SOURCE_PLUGIN_STATUS = 1;
    public static final int EVENT_SOURCE_CHANGED_START = 2;
    public static final int EVENT_SOURCE_CHANGED_END = 3;
    public static final int EVENT_SIGNAL_LOCK_STATUS = 4;
    public static final int EVENT_SIGNAL_FORMAT_CHANGED = 5;
    public static final int EVENT_DOLBY_IQ_CHANGE = 6;

    /**
     * The backend lifecycle events sit at 0xff00 and above, clear of the numbered input events
     * 1–6.
     */
    public static final int EVENT_TVINPUT_READY = 0xff00;
    public static final int EVENT_TVINPUT_DIED  = 0xff01;

    public static final int POWER_STATUS_TYPE_BGM = 0;
    public static final int POWER_STATUS_TYPE_CICAM_UPGRADE = 1;

    private static final String TAG = "TTvInputMgr";
    /**
     * This may be null; getInstance replaces it with a later caller's context while it is null.
     */
    private Context mContext = null;
    private static TTvInputMgr mTvinputInst = null;
    /**
     * A null context is only logged and still stored, so the instance exists and later backend
     * lookups receive whatever context is held.
     */
    private TTvInputMgr(Context context) {
        mContext = context;
        Log.d("TVSDK", "TTvInputMgr,on new instance");
        if (context == null) {
            Log.i(TAG, "TTvInputMgr invalid context is null");
        }
    }

    /** @hide */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {
    }

    /** @hide */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TvInputEventType {
    }

    /**
     * Maps an input-id string to a SOURCE_TYPE code and returns 0 for a null, unmatched or
     * unparsable id.
     */
    public static int getInputSourceType(String inputid) {
        int inputSrc = 0;

        if (inputid == null) {
            Log.i(TAG, "getInputSourceType invalid inputid");
            return inputSrc;
        }

        /*srcType="HDMI" + number */
        String srcType = "/HDMI";
        /*srcType="HW" + number */
        String hwsrcType = "/HW";
        int srcTypeLength = srcType.length();
        int hwsrcTypeLength = hwsrcType.length();
        String number = null;
        int index = 0;
        // This is the index of "/HDMI", or -1 when it is absent.
        int inputId = inputid.indexOf(srcType);

        // Adding and then comparing the same length reduces to inputId >= 0, meaning "/HDMI" is
        // present. It is tested before "/HW", so an id containing both takes this branch.
        if ((inputId + srcTypeLength) >= srcTypeLength) {
            number = inputid.substring(inputId + srcTypeLength);
            if (number != null) {
                int logicAddress = 0x00;
                try {
                    String tmp = inputid.substring(inputId + srcTypeLength);
                    // The suffix is read as hex. An empty or non-hex suffix throws, the catch logs
                    // it, and the result stays 0.
                    logicAddress = Integer.parseInt(tmp, 16);
                    // Bits 8–23 form the physical address and its top nibble is the port. For
                    // example, the suffix "100004" parses to 0x100004, giving physical 0x1000,
                    // port 1 (SOURCE_TYPE_HDMI1) and logical address 4.
                    int physicalAddress = (logicAddress >> 8) & 0xffff;
                    int portID = (physicalAddress >> 12) & 0xf;

                    // The low byte is kept only for the log line and does not affect the result.
                    logicAddress = logicAddress & 0xff;
                    Log.i(TAG, "logicAddress=" + logicAddress + ",physicalAddress="
                            + physicalAddress + ",portID=" + portID);

                    // Only ports 1–4 map to a source code; any other port is logged and leaves the
                    // result at 0.
                    switch (portID) {
                        case 1:
                            inputSrc = TTvInputMgr.SOURCE_TYPE_HDMI1;
                            break;
                        case 2:
                            inputSrc = TTvInputMgr.SOURCE_TYPE_HDMI2;
                            break;
                        case 3:
                            inputSrc = TTvInputMgr.SOURCE_TYPE_HDMI3;
                            break;
                        case 4:
                            inputSrc = TTvInputMgr.SOURCE_TYPE_HDMI4;
                            break;
                        default:
                            Log.i(TAG, "getInputSourceType invalid portID=" + portID +","+ inputid);
                            break;
                    }
                } catch (Exception e) {
                    Log.i(TAG, "getInputSourceType invalid number=" + number +","+ inputid);
                }
            } else {
                return inputSrc;
            }
        } else {

            // This branch is reached only when "/HDMI" is absent.
            index = inputid.indexOf(hwsrcType);

            // As above, this test reduces to index < 0, meaning "/HW" is missing.
            if (index + hwsrcTypeLength < hwsrcTypeLength) {
                Log.i(TAG, "getInputSourceType invalid hw inputid=" + inputid);
                return inputSrc;
            }
            number = inputid.substring(index + hwsrcTypeLength);

            if (number != null) {
                try {
                    // This suffix is parsed in decimal, not hex as in the HDMI branch; a failed
                    // parse leaves 0.
                    inputSrc = Integer.parseInt(number);
                } catch (Exception e) {
                    Log.i(TAG, "getInputSourceType invalid number=" + number+","+ inputid);
                }
            } else {
                return inputSrc;
            }

            // Numbers up to and including 22 are returned as is. That covers a 0 left by a failed
            // parse and any negative number.
            if (inputSrc <= TTvInputMgr.SOURCE_TYPE_MAX) {
                return inputSrc;
            }

            // Larger numbers are looked up as raw hardware ids in this fixed table and rewritten
            // to source codes; for example, 0x54440600 becomes 15, SOURCE_TYPE_HDMI1. The id must
            // appear in decimal in the string, because parseInt above reads base 10. An id missing
            // from the table becomes 0.
            switch (inputSrc) {
                case 0x54440000:
                    inputSrc = 1;
                    break;
                case 0x54440100:
                    inputSrc = 2;
                    break;
                case 0x54440200:
                    inputSrc = 3;
                    break;
                case 0x54440300:
                    inputSrc = 4;
                    break;
                case 0x54440400:
                    inputSrc = 9;
                    break;
                case 0x54440600:
                    inputSrc = 15;
                    break;
                case 0x54440700:
                    inputSrc = 16;
                    break;
                case 0x54440c00:
                    inputSrc = 18;
                    break;
                case 0x54440800:
                    inputSrc = 17;
                    break;
                case 0x54440b00:
                    inputSrc = 19;
                    break;
                default:
                    inputSrc = 0;
                    break;
            }

        }
        return inputSrc;
    }


    /**
     * Builds the shared instance on the first call. Later calls return it and ignore their
     * context, except that a stored null context is replaced by the new one, which may itself be
     * null.
     */
    public static TTvInputMgr getInstance(Context context) {

        if (context == null) {
            Log.i(TAG, "getInstance invalid context is null");
        }

        if (TTvInputMgr.mTvinputInst != null) {
            if (TTvInputMgr.mTvinputInst.mContext == null) {
                Log.i(TAG, "mContext is null");
                TTvInputMgr.mTvinputInst.mContext = context;
            }
            return TTvInputMgr.mTvinputInst;
        }

        TTvInputMgr.mTvinputInst = new TTvInputMgr(context);
        return TTvInputMgr.mTvinputInst;

    }

    /**
     * Returns null when TVSdkManager has no backend; otherwise it returns the backend's id for
     * that source code.
     */
    public String getTvInputID(int sourceType) {
        String inputID = null;
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.getTvInputID(sourceType);
        }
        return inputID;
    }

    /**
     * Returns -1 when no backend is available; otherwise it returns the backend's own result.
     */
    public int release() {
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.release();
        }
        return -1;
    }

    /**
     * Returns false without a backend; version is meant to be one of the EDID_VERSION codes.
     */
    public boolean setHdmiEdidVer(int port, int version) {
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.setHdmiEdidVer(port, version);
        }
        return false;
    }

    /**
     * The fallback 0 equals EDID_VERSION_AUTO, so a missing backend reads the same as an auto
     * setting.
     */
    public int getHdmiEdidVer(int port) {
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.getHdmiEdidVer(port);
        }
        return 0;
    }

    /**
     * The fallback 0 has no EDID_VERSION_SUPPORT bit set.
     */
    public int getHdmiEdidSupport(int port) {
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.getHdmiEdidSupport(port);
        }
        return 0;
    }

    /**
     * Logs the port and mode before forwarding, so the request appears in the log even when no
     * backend exists and false is returned.
     */
    public boolean setHdmiVrrConfig(int port, int data) {
        Log.i(TAG, "setHdmiVrrConfig inputSource:" + port+", mode="+data);
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.setHdmiVrrConfig(port, data);
        }
        return false;
    }

    /**
     * Returns 0 without a backend. For SIGNAL_TYPE_HDR that equals HDR_TYPE_SDR, so callers cannot
     * tell the two apart.
     */
    public int getSignalInfo(int sourceType, int signalInfo) {
        Log.d(TAG, "getSignalInfo: sourceType =" + sourceType + "; signalType = " + signalInfo);
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.getSignalInfo(sourceType, signalInfo);
        }
        return 0;
    }

    /**
     * Returns false both when no backend exists and when the backend reports no signal.
     */
    public boolean getTvInputSignalStatus(int sourceType) {
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.getTvInputSignalStatus(sourceType);
        }
        return false;
    }

    /**
     * The fallback 0 is SOURCE_TYPE_NONE, so a missing backend looks like no current input.
     */
    public int getCurrentInputID() {

        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.getCurrentInputID();
        }
        return 0;
    }

    /**
     * As with the current input, the fallback is 0, SOURCE_TYPE_NONE.
     */
    public int getLastInputID() {
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.getLastInputID();
        }
        return 0;
    }

    /**
     * powerstatustype is one of the POWER_STATUS_TYPE codes; false is returned without a backend.
     */
    public boolean getPowerStatus(int powerstatustype) {
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.getPowerStatus(powerstatustype);
        }
        return false;
    }

    /**
     * Returns false when no backend is available, so the caller cannot tell that apart from a
     * refused change.
     */
    public boolean setHdmi144VrrConfig(int port, boolean b_enable) {
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.setHdmi144VrrConfig(port, b_enable);
        }
        return false;
    }

    /**
     * The fallback false reads the same as the feature being off on that port.
     */
    public boolean getHdmi144VrrConfig(int port) {
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.getHdmi144VrrConfig(port);
        }
        return false;
    }

    /**
     * Logs the query, then returns false without a backend, the same as the source not being
     * inserted.
     */
    public boolean isSrcInsert(int sourceType) {
        Log.d(TAG, "isSrcInsert: sourceType =" + sourceType);
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.isSrcInsert(sourceType);
        }
        return false;
    }
    /**
     * Returns null without a backend, so callers must null-check before reading the Bundle.
     */
    public Bundle getVideoFormatInfo() {
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.getVideoFormatInfo();
        }
        return null;
    }
    /**
     * Returns null without a backend, just as getVideoFormatInfo does.
     */
    public Bundle getHdmiDeviceInfo() {
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinput = tvSdkInst.getTvinput();
        if (tvinput != null) {
            return tvinput.getHdmiDeviceInfo();
        }
        return null;
    }

    /**
     * Logs the stream id and volume, then forwards them; false when no backend exists.
     */
    public boolean setStreamVolume(int streamId, float volume) {
        Log.i(TAG, "setStreamVolume inputSource:" + streamId+", "+volume);
        TVSdkManager tvSdkInst = TVSdkManager.getInstance(mContext);
        ITvInput tvinputInstance = tvSdkInst.getTvinput();
        if (tvinputInstance != null) {
            return tvinputInstance.setStreamVolume(streamId, volume);
        }
        return false;
    }

}
