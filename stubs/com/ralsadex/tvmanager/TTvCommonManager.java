package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.SystemProperties;
import android.util.DisplayMetrics;

import com.ralsadex.tvmanager.vo.EnTCLEdidVersion;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.EnTCLInputSourceSwitchResult;
import com.ralsadex.tvmanager.vo.EnTCLWindow;
import com.ralsadex.tvmanager.vo.HDMIDeviceInfo;
import com.ralsadex.tvmanager.vo.VideoInfo;

import java.util.EnumMap;
import java.util.Map;

import tvos.tv.common.TEventRegister;

/**
 * Stand-in for the TV platform's common manager (vendor tvmanager library): input source
 * switching and input state. The platform starts on the source named by the system property
 * "persist.sys.tv.input_source" (an EnTCLInputSource name; EN_TCL_STORAGE, the Android home,
 * when unset). Only the built-in sources (tuners and storage) have a signal: no external device
 * is plugged in. A switch sends the platform's input-switch event (type 10) through
 * TEventRegister.
 */
public class TTvCommonManager {

    private static final int EVENT_INPUT_SOURCE_SWITCH = 10;
    private static TTvCommonManager sInstance;

    private final Context mContext;
    private EnTCLInputSource mCurrentSource;
    private EnTCLInputSource mLastSource;
    private final Map<EnTCLInputSource, EnTCLEdidVersion> mEdidVersions = new EnumMap<>(EnTCLInputSource.class);
    private boolean mSipsiNetworkUpdate = true;

    private TTvCommonManager(Context context) {
        mContext = context;
        EnTCLInputSource start = EnTCLInputSource.EN_TCL_STORAGE;
        String name = SystemProperties.get("persist.sys.tv.input_source", "");
        for (EnTCLInputSource src : EnTCLInputSource.values()) {
            if (src.name().equals(name)) {
                start = src;
            }
        }
        mCurrentSource = start;
        mLastSource = start;
    }

    public static synchronized TTvCommonManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TTvCommonManager(context);
        }
        return sInstance;
    }

    public synchronized EnTCLInputSource getCurrentInputSource() {
        return mCurrentSource;
    }

    public synchronized EnTCLInputSource getLastestSavedSource() {
        return mLastSource;
    }

    /**
     * Switches the input; the source left becomes the latest saved one.
     */
    public boolean setInputSource(EnTCLInputSource source, boolean isSave) {
        boolean ok = source != null && source != EnTCLInputSource.EN_TCL_NONE;
        synchronized (this) {
            if (ok && source != mCurrentSource) {
                mLastSource = mCurrentSource;
                mCurrentSource = source;
            }
        }
        EnTCLInputSourceSwitchResult result = ok ? EnTCLInputSourceSwitchResult.EN_TCL_END_SUCCESS
                : EnTCLInputSourceSwitchResult.EN_TCL_END_FAILED;
        int deviceId = source == null ? 0 : source.getDeviceId();
        TEventRegister.getInstance().dispatchEvent(EVENT_INPUT_SOURCE_SWITCH, deviceId, result.ordinal(), 0, 0);
        return ok;
    }

    /**
     * Null: no HDMI device is connected to this platform.
     */
    public HDMIDeviceInfo getHDMIDeviceInfo() {
        return null;
    }

    public int getHdmiEdidSupport(EnTCLInputSource source) {
        return isHdmi(source) ? 1 : 0;
    }

    public synchronized int getHdmiEdidVer(EnTCLInputSource source) {
        if (!isHdmi(source)) {
            return -1;
        }
        EnTCLEdidVersion ver = mEdidVersions.get(source);
        return (ver == null ? EnTCLEdidVersion.EN_TCL_EDID_ATUO : ver).ordinal();
    }

    public synchronized boolean setHdmiEdidVer(EnTCLInputSource source, EnTCLEdidVersion version) {
        if (!isHdmi(source) || version == null) {
            return false;
        }
        mEdidVersions.put(source, version);
        return true;
    }

    /**
     * The picture shown: the built-in sources and storage fill the panel, progressive.
     */
    public VideoInfo getVideoInfo() {
        VideoInfo info = new VideoInfo();
        if (!isInserted(getCurrentInputSource())) {
            return info;
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        info.hResolution = dm.widthPixels;
        info.vResolution = dm.heightPixels;
        info.frameRate = 60;
        info.scanType = VideoInfo.EnScanType.EN_SCAN_PROGRESSIVE;
        return info;
    }

    public boolean isSignalStable(EnTCLWindow window) {
        return window == EnTCLWindow.EN_TCL_MAIN && isInserted(getCurrentInputSource());
    }

    public boolean isInserted(EnTCLInputSource source) {
        return source == EnTCLInputSource.EN_TCL_ATV || source == EnTCLInputSource.EN_TCL_DTV
                || source == EnTCLInputSource.EN_TCL_STORAGE;
    }

    public synchronized boolean getDtvSipsiNetworkUpdateStatus() {
        return mSipsiNetworkUpdate;
    }

    public synchronized void setDtvSipsiNetworkUpdateStatus(boolean auto) {
        mSipsiNetworkUpdate = auto;
    }

    private static boolean isHdmi(EnTCLInputSource source) {
        return source == EnTCLInputSource.EN_TCL_HDMI1 || source == EnTCLInputSource.EN_TCL_HDMI2
                || source == EnTCLInputSource.EN_TCL_HDMI3 || source == EnTCLInputSource.EN_TCL_HDMI4;
    }
}
