package com.ralsadex.tvmanager;

import android.content.Context;

import com.ralsadex.tvmanager.vo.EnTCLDtvType;

/**
 * Stand-in for the TV platform's DTV type manager (vendor tvmanager library): the digital TV
 * standard the tuner is set to (all standards until set).
 */
public class TDtvTypeManager {

    private static TDtvTypeManager sInstance;
    private EnTCLDtvType mType = EnTCLDtvType.EN_TCL_ALL;

    public static synchronized TDtvTypeManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TDtvTypeManager();
        }
        return sInstance;
    }

    public synchronized void setDtvType(EnTCLDtvType type) {
        if (type != null) {
            mType = type;
        }
    }

    public synchronized EnTCLDtvType getDtvType() {
        return mType;
    }
}
