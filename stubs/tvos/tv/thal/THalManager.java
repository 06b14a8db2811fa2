package tvos.tv.thal;

import android.content.Context;
import android.os.SystemProperties;

/**
 * Stand-in for the TV platform's hardware abstraction manager (vendor tvos library). The number
 * of tuners is the system property "ro.tv.tuner_count" (1 when unset).
 */
public class THalManager {

    private static THalManager sInstance;

    public static synchronized THalManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new THalManager();
        }
        return sInstance;
    }

    public int getTunerCount() {
        return SystemProperties.getInt("ro.tv.tuner_count", 1);
    }
}
