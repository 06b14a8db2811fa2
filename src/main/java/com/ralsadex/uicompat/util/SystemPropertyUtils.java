package com.ralsadex.uicompat.util;

import android.os.SystemProperties;

public class SystemPropertyUtils {
    /** The system property as an int; def when it is unset or not a number. */
    public static int getIntProperty(String key, int def) {
        return SystemProperties.getInt(key, def);
    }
}
