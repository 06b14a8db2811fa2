/*
 * Implements ITvInput by combining three backends: persisted integers in Settings.Secure, the
 * TvHdmiController singleton for live HDMI EDID options, and a remote ITTvInput service that is
 * bound lazily and cached in a static field. HDMI methods accept source types 15 to 18 and map
 * them to controller ports 1 to 4 with src - 15 + 1, which is also the index into the two per-port
 * key tables. Any other source makes them return a default without touching either backend.
 * Setters change the HAL first and store the new value only when the HAL reports success, while
 * the EDID-version and 144 Hz VRR getters read back the stored values. Remote calls return a fixed
 * fallback on failure instead of throwing.
 */
package com.ralsadex.impl.tvsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.ralsadex.dtv.TService;
import com.ralsadex.impl.ITvInput;
import com.ralsadex.tvinput.ITTvInput;

public class TvInputImpl implements ITvInput {
    private static final String TAG = "TvInputImpl";

    //settings
    private static final String SETTINGS_SECURE_TCL_CURRENT_DEVICE_ID = "tcl_sys_tv_input_current_device_id";
    /**
     * Keys live in Settings.Secure, and writing them requires the secure-settings write
     * permission; a refused write surfaces as an exception that writeIntSetting turns into false.
     */
    private static final String SETTINGS_SECURE_TCL_LAST_DEVICE_ID = "tcl_sys_tv_input_last_device_id";
    private static final String SETTINGS_SECURE_TCL_EDID_VERSION_HDMI1 = "tcl_sys_hdmi_edid_version_hdmi1";
    private static final String SETTINGS_SECURE_TCL_EDID_VERSION_HDMI2 = "tcl_sys_hdmi_edid_version_hdmi2";
    private static final String SETTINGS_SECURE_TCL_EDID_VERSION_HDMI3 = "tcl_sys_hdmi_edid_version_hdmi3";
    private static final String SETTINGS_SECURE_TCL_EDID_VERSION_HDMI4 = "tcl_sys_hdmi_edid_version_hdmi4";
    private static final String SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI1 = "tcl_sys_hdmi_144vrr_config_hdmi1";
    private static final String SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI2 = "tcl_sys_hdmi_144vrr_config_hdmi2";
    private static final String SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI3 = "tcl_sys_hdmi_144vrr_config_hdmi3";
    private static final String SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI4 = "tcl_sys_hdmi_144vrr_config_hdmi4";

    /**
     * Shared across all instances and cleared only by the death recipient in getService, which
     * makes the next call bind again.
     */
    private static ITTvInput mServiceIns = null;
    private static String ServiceName = "com.ralsadex.ttvinput";
    private static TvInputImpl mTvInputInst = null;

    /**
     * While this is null, every settings read returns its default and every settings write returns
     * false.
     */
    private Context mContext = null;

        private ContentResolver getContentResolver() {
            if( mContext == null ) {
                Log.i(TAG,"mContext is null");
                return null;
            }

            return mContext.getContentResolver();
        }

    /**
     * A later call with a non-null context replaces the stored one, and a null context keeps the
     * current one. A first call with null creates an instance with no context.
     */
    public static TvInputImpl getInstance(Context context) {
        if( context == null ) {
            Log.i(TAG,"getInstance context is null");
        }
        if (mTvInputInst != null) {
            if( context != null ) {
                mTvInputInst.mContext = context;
            }
            return mTvInputInst;
        }
        mTvInputInst = new TvInputImpl(context);
        return mTvInputInst;
    }

    /**
     * Returns the cached proxy when present; otherwise it binds, links death before caching, and
     * returns null on any failure, including a binder that is already dead when linkToDeath runs.
     */
    private static ITTvInput getService() {
        if (mServiceIns != null) {
            return mServiceIns;
        }

        try {
            IBinder service = TService.getService(ServiceName);
            if (service == null ) {
                Log.d(TAG, "get service " + ServiceName + "from service manager fail");
                return null;
            }
            service.linkToDeath(new IBinder.DeathRecipient() {
                public void binderDied() {
                    Log.i(TAG, "binderDied");
                    mServiceIns = null;
                }
            }, 0);

            mServiceIns = ITTvInput.Stub.asInterface(service);
            if (mServiceIns == null) {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return mServiceIns;
    }

    private TvInputImpl(Context context) {
        Log.d(TAG, "on new instance");

        if (context == null) {
            Log.i(TAG,"context is null");
        }
        mContext = context;
    }


    /**
     * Falls back to def when there is no resolver, when the key is absent or not an integer, or
     * when reading throws.
     */
    private int readIntSetting(String name, int def) {
        ContentResolver cr = getContentResolver();
        if (cr == null) {
            Log.d(TAG,"getContentResolver fail!");
            return def;
        }

        try {
            return Settings.Secure.getInt(cr, name, def);
        } catch (Exception w) {
            w.printStackTrace();
        }
        return def;
    }

    private boolean writeIntSetting(String name, int val) {
        ContentResolver cr = getContentResolver();
        if (cr == null) {
            Log.d(TAG,"getContentResolver fail!");
            return false;
        }
        try {
            Settings.Secure.putInt(cr, name, val);
            return true;
        } catch (Exception w) {
            w.printStackTrace();
        }
        return false;
    }

    public int getCurrentInputID() {
        int ID = 0;
        ContentResolver cr = getContentResolver();
        if (cr == null) {
            Log.d(TAG,"getContentResolver is null");
            return ID;
        }

        try {
            // The two-argument getInt throws SettingNotFoundException when the key is missing or
            // not an integer; the catch then leaves ID at 0, so a missing key reads as 0.
            ID = Settings.Secure.getInt(cr, SETTINGS_SECURE_TCL_CURRENT_DEVICE_ID);
        } catch (Exception w) {
            w.printStackTrace();
        }

        Log.e(TAG, "getCurrentInputID ret=" + ID);
        return ID;
    }

    public int getLastInputID() {
        int ID = 0;
        ContentResolver cr = getContentResolver();
        if (cr == null) {
            Log.d(TAG,"getContentResolver is null");
            return ID;
        }

        try {
            ID = Settings.Secure.getInt(cr, SETTINGS_SECURE_TCL_LAST_DEVICE_ID);
        } catch (Exception w) {
            w.printStackTrace();
        }
        Log.e(TAG, "getLastInputID ret=" + ID);

        return ID;
    }

    @Override
    public int release() {
        // -1 is returned both when the service cannot be bound and when the remote call throws.
        int ret = -1;
        try {
            if (getService() == null) {
            Log.d(TAG,"getSerice fail!");
                return -1;
            }

            ret = mServiceIns.release();
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }


    /**
     * Index 0 only pads the table so that port numbers 1 to 4 index it directly; every lookup is
     * guarded by a 15 to 18 range check, so it is never read.
     */
    private final String[] SettingsEdidVersionTable = {
        "",
        SETTINGS_SECURE_TCL_EDID_VERSION_HDMI1,
        SETTINGS_SECURE_TCL_EDID_VERSION_HDMI2,
        SETTINGS_SECURE_TCL_EDID_VERSION_HDMI3,
        SETTINGS_SECURE_TCL_EDID_VERSION_HDMI4,
    };

    private final String[] Settings144VRRTable = {
        "",
        SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI1,
        SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI2,
        SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI3,
        SETTINGS_SECURE_TCL_144VRR_CONFIGN_HDMI4,
    };
    /**
     * Reads the stored version, not the HAL. For src 17 the index is 17 - 15 + 1 = 3, the HDMI3
     * key; a missing key or a source outside 15 to 18 gives 0.
     */
    public int getHdmiEdidVer(int src) {
        int ret = 0;

        if (src >= 15 && src <= 18) {
            ret = readIntSetting(SettingsEdidVersionTable[(src - 15 + 1)], 0);
        }

        Log.d(TAG, "getHdmiEdidVer:sourceType=" + src + ",ret=" + ret);
        return ret;
    }

    public boolean setHdmiEdidVer(int src, int ver) {
        boolean ret = false;

        if (src >= 15 && src <= 18) {
            // The settings key is written only after the controller accepts the version, so a HAL
            // failure leaves the stored value unchanged.
            ret = TvHdmiController.getInstance().setEdidVersion(src - 15 + 1, ver);
            if( ret ) {
                ret = writeIntSetting(SettingsEdidVersionTable[(src - 15 + 1)], ver);
                // Choosing version 1 also stores 0 as that port's 144 Hz VRR flag, and ret then
                // holds the result of this second write; only the stored flag changes here.
                if( ver == 1 ) {
                    ret = writeIntSetting(Settings144VRRTable[(src - 15 + 1)], 0);
                }
            }
        }

        Log.d(TAG, "setHdmiEdidVer:sourceType=" + src + ",edidVersion=" + ver + ",ret=" + ret);
        return ret;
    }

    public int getHdmiEdidSupport(int src) {
        int ret = 0;
        if (src >= 15 && src <= 18) {
            // Unlike getHdmiEdidVer, this asks the HAL on every call.
            ret = TvHdmiController.getInstance().getEdidVersionSupport(src - 15 + 1);
        }

        Log.d(TAG, "getHdmiEdidSupport:sourceType=" + src + ",ret=" + ret);
        return ret;
    }

    /**
     * The option code passes straight through; the result is null for out-of-range sources or any
     * controller failure.
     */
    public byte[] getHdmiOption(int src, int optionType) {
        byte bRet [] = null;
        if (src >= 15 && src <= 18) {
            bRet =  TvHdmiController.getInstance().getOption((src - 15 + 1),optionType);
        }

        Log.d(TAG, "getHdmiOption:sourceType=" + src + ",optionType=" + optionType );
        return bRet;
    }

    public boolean setHdmiOption(int src, int optionType, int optionValue, byte[] data) {
        boolean bRet = false;
        if (src >= 15 && src <= 18) {
            bRet = TvHdmiController.getInstance().setOption((src - 15 + 1),optionType,optionValue,data);
        }

        Log.d(TAG, "setHdmiOption:sourceType=" + src + ",optionType=" + optionType + ",optionValue=" + optionValue + ",ret=" + bRet );
        return bRet;
    }

    /**
     * Touches only Settings, never the HAL: when mode is positive and the stored version is
     * exactly 1, it is rewritten as 3. For example, stored 1 with mode 2 writes 3 and returns
     * true, while stored 2, or mode 0, returns false and writes nothing.
     */
    public boolean setHdmiVrrConfig(int source, int mode) {
        boolean ret = false;

        if( source >= 15 && source <= 18) {
            if(mode > 0  && readIntSetting(SettingsEdidVersionTable[(source - 15 + 1)], 0)== 1) {
                ret = writeIntSetting(SettingsEdidVersionTable[(source - 15 + 1)], 3);
            }

        }

        Log.d(TAG, "setHdmiVrrConfig:sourceType=" + source + ",mode=" + mode + ",ret=" + ret);
        return ret;
    }

    /**
     * Reads the stored flag; any nonzero value counts as enabled, and a missing key or an
     * out-of-range source reads as disabled.
     */
    public boolean getHdmi144VrrConfig(int source) {
        int ret = 0;
        if (source >= 15 && source <= 18) {
            ret = readIntSetting(Settings144VRRTable[(source - 15 + 1)], 0);
        }

        boolean tf = false;
        if(ret != 0)  {
            tf = true;
        }
        Log.d(TAG, "getHdmiEdidVer:sourceType=" + source + ",ret=" + ret);
        return tf;
    }

    /**
     * Stores 1 or 0 only after the controller's setEdid144VrrSetting succeeds.
     */
    public boolean setHdmi144VrrConfig(int source, boolean enable) {
        boolean ret = false;

        if (source >= 15 && source <= 18) {
            ret = TvHdmiController.getInstance().setEdid144VrrSetting((source - 15 + 1), enable);
            if( ret ) {
                ret = writeIntSetting(Settings144VRRTable[(source - 15 + 1)], enable ? 1 : 0);
            }
        }

        Log.d(TAG, "setHdmi144VrrConfig:sourceType=" + source + ",enable=" + enable + ",ret=" + ret);
        return ret;
    }

    public Bundle getHdmiDeviceInfo() {
        try {
            if (getService() == null) {
                Log.d(TAG, "getSerice fail!");
                return null;
            }
            return mServiceIns.getHdmiDeviceInfo();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Bundle getVideoFormatInfo() {
        try {
            if (getService() == null) {
                Log.d(TAG, "getSerice fail!");
                return null;
            }
            return mServiceIns.getVideoFormatInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * When the service cannot be bound this returns true, but a remote call that throws returns
     * false, so the two failure cases give opposite answers.
     */
    public boolean getPowerStatus(int deviceID) {
        try {
            if (getService() == null) {
                Log.d(TAG, "getSerice fail!");
                return true;
            }

            return mServiceIns.getPowerStatus(deviceID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Builds the ID from the number alone, with no remote call. 1 and 2 map to the tuner service
     * and 3 to 20 to the pass-through service (deviceID 5 gives ".../TvPassThroughService/HW5").
     * Anything else, including 0 or negatives, yields null.
     */
    public String getTvInputID(int deviceID) {
        String inputID = null;
        switch (deviceID) {
        case 1:
        case 2:
            inputID = "com.ralsadex.tvinput/.TunerInputService/HW" + deviceID;
            break;

        default:
            if (deviceID > 0 && deviceID < 21)
                inputID = "com.ralsadex.tvinput/.TvPassThroughService/HW" + deviceID;
        }

        return inputID;
    }

    /**
     * Returns false both when no source is inserted and when the service cannot be reached or
     * throws.
     */
    public boolean isSrcInsert(int deviceID) {
        boolean ret = false;
        try {
            if (getService() == null) {
                Log.d(TAG, "getSerice fail!");
                return ret;
            }
            ret = mServiceIns.isSrcInsert(deviceID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public boolean getTvInputSignalStatus(int source) {
        boolean ret = false;
        try {
            if (getService() == null) {
                Log.d(TAG, "getSerice fail!");
                return ret;
            }
            ret = mServiceIns.getTvInputSignalStatus(source);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * A constant reported without contacting any service.
     */
    public int getApiVersion() {
        return 3;
    }

    /**
     * 0 is returned on any failure, which cannot be told apart from a real 0 reading.
     */
    public int getSignalInfo(int infoType, int index) {
        try {
            if (getService() == null) {
                Log.d(TAG, "getSerice fail!");
                return 0;
            }
            return mServiceIns.getSignalInfo(infoType, index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public boolean setStreamVolume(int stream, float vol) {
        try {
            if (getService() == null) {
                Log.d(TAG, "getService fail!");
                return false;
            }
            return mServiceIns.setStreamVolume(stream, vol);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
