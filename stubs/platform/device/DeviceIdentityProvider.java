package platform.device;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;

/**
 * Stand-in for the platform's platform.device.DeviceIdentityProvider (the vendor library that
 * tells the device's identity). Gives the values of this device: client code and device id from
 * system properties ("ro.product.client_code", "ro.serialno"), falling back to android.os.Build.
 */
public class DeviceIdentityProvider {

    private static final DeviceIdentityProvider sInstance = new DeviceIdentityProvider();

    public static DeviceIdentityProvider instance() {
        return sInstance;
    }

    public String getClientCode(Context context) {
        return SystemProperties.get("ro.product.client_code", Build.MODEL);
    }

    @SuppressWarnings("deprecation")
    public String getDeviceId() {
        return SystemProperties.get("ro.serialno", Build.SERIAL);
    }

    public String getModelNumber(Context context) {
        return Build.MODEL;
    }
}
