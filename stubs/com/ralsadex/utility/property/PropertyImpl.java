package com.ralsadex.utility.property;

import android.content.Context;
import android.os.SystemProperties;

/**
 * Stand-in for the TV platform's com.ralsadex.utility.property.PropertyImpl (vendor property
 * access). Reads Android system properties through android.os.SystemProperties.
 */
public class PropertyImpl {

    private static PropertyImpl sInstance;

    private PropertyImpl() {
    }

    public static synchronized PropertyImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PropertyImpl();
        }
        return sInstance;
    }

    public String get(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }
}
