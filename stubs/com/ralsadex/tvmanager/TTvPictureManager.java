package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.EnTCLVRRMode;

/**
 * Stand-in for the TV platform's picture manager (vendor tvmanager library). No HDMI source is
 * connected to this platform, so the VRR signal is the basic one and ALLM is off.
 */
public class TTvPictureManager {

    private static TTvPictureManager sInstance;

    public static synchronized TTvPictureManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TTvPictureManager();
        }
        return sInstance;
    }

    public EnTCLVRRMode getVRRSignalStatus() {
        return EnTCLVRRMode.EN_TCL_VRR_BASIC;
    }

    public int getAllmStatus() {
        return 0;
    }
}
