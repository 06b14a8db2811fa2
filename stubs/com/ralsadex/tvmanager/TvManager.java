package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.SystemProperties;

/**
 * Stand-in for the TV platform's TvManager (vendor tvmanager library): platform properties over
 * android.os.SystemProperties and the picture-quality HDR state (system property
 * "persist.sys.tv.hdr_mode", 0 = SDR when unset).
 */
public class TvManager {

    private static TvManager sInstance;

    private final Property mProperty = new Property();
    private final PictureQuality mPQ = new PictureQuality();

    public static synchronized TvManager getInstance() {
        if (sInstance == null) {
            sInstance = new TvManager();
        }
        return sInstance;
    }

    public static TvManager getInstance(Context context) {
        return getInstance();
    }

    public Property getProperty() {
        return mProperty;
    }

    public PictureQuality getPQ() {
        return mPQ;
    }

    public static class Property {
        public String get(String key, String defaultValue) {
            return SystemProperties.get(key, defaultValue);
        }

        public boolean set(String key, String value) {
            try {
                SystemProperties.set(key, value);
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }
    }

    public static class PictureQuality {
        public int checkHdrMode() {
            return SystemProperties.getInt("persist.sys.tv.hdr_mode", 0);
        }
    }
}
