package system.property;

import android.os.SystemProperties;

/**
 * Stand-in for the platform's system.property.SystemPropertyUtil (a vendor system library not
 * available off the device). Reads and writes Android system properties through
 * android.os.SystemProperties.
 */
public class SystemPropertyUtil {

    public static String get(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }

    public static void set(String key, String value) {
        SystemProperties.set(key, value);
    }
}
