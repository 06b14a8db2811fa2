package standin.tv;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.ralsadex.tvinput.ITTvInput;

/**
 * Stand-in for the TV platform's input service "com.ralsadex.ttvinput" (TV firmware). The current
 * and last input are kept where the platform keeps them, in Settings.Secure
 * "tcl_sys_tv_input_current_device_id" / "tcl_sys_tv_input_last_device_id" (TTvInputMgr
 * SOURCE_TYPE_* numbers). release() leaves the TV input for the media player (21) and sends the
 * input-switch event (module 11, event 3). Only the built-in sources (ATV 1, DTV 2, media 21) have
 * a signal: no external device is plugged in.
 */
public class TvInputService extends ITTvInput.Stub {

    static final String CURRENT_DEVICE_ID = "tcl_sys_tv_input_current_device_id";
    static final String LAST_DEVICE_ID = "tcl_sys_tv_input_last_device_id";
    static final int SOURCE_MEDIACODEC = 21;

    private final TvPlatformService mPlatform;
    private final DtvServices.EventService mEvents;
    private final float[] mStreamPan = new float[16];

    TvInputService(TvPlatformService platform, DtvServices.EventService events) {
        mPlatform = platform;
        mEvents = events;
    }

    private ContentResolver resolver() {
        return mPlatform.getContext().getContentResolver();
    }

    private int current() {
        return Settings.Secure.getInt(resolver(), CURRENT_DEVICE_ID, SOURCE_MEDIACODEC);
    }

    @Override
    public int release() {
        int from = current();
        if (from != SOURCE_MEDIACODEC) {
            Settings.Secure.putInt(resolver(), LAST_DEVICE_ID, from);
            Settings.Secure.putInt(resolver(), CURRENT_DEVICE_ID, SOURCE_MEDIACODEC);
        }
        mEvents.send(11, 3, SOURCE_MEDIACODEC, 0, null);
        return 0;
    }

    /**
     * Null: no HDMI device is connected.
     */
    @Override
    public Bundle getHdmiDeviceInfo() {
        return null;
    }

    @Override
    public Bundle getVideoFormatInfo() {
        if (!isSrcInsert(current())) {
            return null;
        }
        DisplayMetrics dm = mPlatform.getContext().getResources().getDisplayMetrics();
        Bundle bundle = new Bundle();
        bundle.putInt("frameCaptureWidth", dm.widthPixels);
        bundle.putInt("frameCaptureHeight", dm.heightPixels);
        bundle.putInt("frameRate", 60);
        bundle.putInt("isInterlace", 0);
        return bundle;
    }

    /**
     * Power state of the device on an input: only a connected device has one.
     */
    @Override
    public boolean getPowerStatus(int deviceId) {
        return false;
    }

    @Override
    public boolean isSrcInsert(int deviceId) {
        return deviceId == 1 || deviceId == 2 || deviceId == SOURCE_MEDIACODEC;
    }

    @Override
    public boolean getTvInputSignalStatus(int deviceId) {
        return deviceId == current() && isSrcInsert(deviceId);
    }

    /**
     * Info types: 1 horizontal, 2 vertical resolution of the current input; the others (HDR, VRR,
     * ALLM, HDMI device) are 0 without an HDMI device.
     */
    @Override
    public int getSignalInfo(int deviceId, int infoType) {
        if (!getTvInputSignalStatus(deviceId)) {
            return 0;
        }
        DisplayMetrics dm = mPlatform.getContext().getResources().getDisplayMetrics();
        if (infoType == 1) {
            return dm.widthPixels;
        }
        if (infoType == 2) {
            return dm.heightPixels;
        }
        return 0;
    }

    @Override
    public boolean setStreamVolume(int streamType, float pan) {
        if (streamType < 0 || streamType >= mStreamPan.length) {
            return false;
        }
        synchronized (mStreamPan) {
            mStreamPan[streamType] = pan;
        }
        return true;
    }
}
