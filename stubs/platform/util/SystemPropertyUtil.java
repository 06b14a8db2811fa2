package platform.util;

import android.os.SystemProperties;

/**
 * Stand-in for the platform's platform.util.SystemPropertyUtil (a vendor system library not
 * available off the device). Reads Android system properties through android.os.SystemProperties.
 */
public class SystemPropertyUtil {

    public static String get(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }
}
