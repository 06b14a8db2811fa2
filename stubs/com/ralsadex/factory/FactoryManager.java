package com.ralsadex.factory;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;

import com.ralsadex.tvmanager.TTvChannelManager;

/**
 * Stand-in for the TV platform's factory manager (vendor factory library). The middleware code
 * version is the system property "ro.sita.code.version" (Build.DISPLAY when unset). Of the
 * factory shell commands only "channelInit" (clear the channel data) exists on this platform.
 */
public class FactoryManager {

    private static FactoryManager sInstance;
    private final Context mContext;

    private FactoryManager(Context context) {
        mContext = context;
    }

    public static synchronized FactoryManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FactoryManager(context);
        }
        return sInstance;
    }

    public String doGetSitasCodeVersion() {
        return SystemProperties.get("ro.sita.code.version", Build.DISPLAY);
    }

    public boolean doShellExecute(String command) {
        if ("channelInit".equals(command)) {
            TTvChannelManager.getInstance(mContext).initChannels();
            return true;
        }
        return false;
    }
}
