package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.SystemProperties;

/**
 * Stand-in for the TV platform's CI (common interface) manager (vendor tvmanager library).
 * Screen capture is forbidden only while an inserted CI module says so; this platform reads that
 * state from the system property "persist.sys.tv.ci.capture_forbidden" (unset: no module, allowed).
 */
public class TTvCiManager {

    private static TTvCiManager sInstance;

    public static synchronized TTvCiManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TTvCiManager();
        }
        return sInstance;
    }

    public int isScreenCaptureAllowed() {
        return SystemProperties.getBoolean("persist.sys.tv.ci.capture_forbidden", false) ? 0 : 1;
    }
}
