package tvos.tv;

import android.content.Context;
import android.os.SystemProperties;

/**
 * Stand-in for the TV platform's TManager (vendor tvos library); only its factory manager is
 * used. The background-music (BGM) switch is kept in the system property "persist.sys.tv.bgm".
 */
public class TManager {

    private static TManager sInstance;
    private final FactoryManager mFactoryManager = new FactoryManager();

    public static synchronized TManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TManager();
        }
        return sInstance;
    }

    public FactoryManager getFactoryManager() {
        return mFactoryManager;
    }

    public static class FactoryManager {
        public boolean getBGM() {
            return SystemProperties.getBoolean("persist.sys.tv.bgm", false);
        }

        public boolean setBGM(boolean on) {
            SystemProperties.set("persist.sys.tv.bgm", on ? "true" : "false");
            return true;
        }
    }
}
