package standin.tv;

import android.os.IBinder;
import android.os.SystemProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vendor.tcl.tvinput.extend.ITvExtendService;
import vendor.tcl.tvinput.extend.ITvHdmi;
import vendor.tcl.tvinput.extend.ITvHdmiCallback;

/**
 * Stand-in for the vendor HAL service "vendor.tcl.tvinput.extend.ITvExtendService/default" (TV
 * firmware). Properties go to android.os.SystemProperties; its sub-service "tcl_tv_hdmi" keeps the
 * HDMI options written per port and option.
 */
public class TvExtendService extends ITvExtendService.Stub {

    private final HdmiService mHdmi = new HdmiService();

    @Override
    public String getProperty(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }

    @Override
    public boolean setProperty(String key, String value) {
        try {
            SystemProperties.set(key, value);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public IBinder getService(String name) {
        return "tcl_tv_hdmi".equals(name) ? mHdmi : null;
    }

    /**
     * "tcl_tv_hdmi": options per port (1 to 4) and option; an option never written reads as an
     * empty array. A write tells the listeners (event type = option).
     */
    public static class HdmiService extends ITvHdmi.Stub {
        private final Map<Long, byte[]> mOptions = new HashMap<>();
        private final List<ITvHdmiCallback> mListeners = new ArrayList<>();

        @Override
        public synchronized void registerCallback(ITvHdmiCallback listener) {
            if (listener != null) {
                mListeners.add(listener);
            }
        }

        @Override
        public synchronized byte[] getOption(int port, int option) {
            if (port < 1 || port > 4) {
                return null;
            }
            byte[] v = mOptions.get(((long) port << 32) | (option & 0xffffffffL));
            return v == null ? new byte[0] : v.clone();
        }

        @Override
        public boolean setOption(int port, int option, int value, byte[] data) {
            if (port < 1 || port > 4) {
                return false;
            }
            byte[] stored = (data != null && data.length > 0) ? data.clone() : new byte[]{(byte) value};
            List<ITvHdmiCallback> targets;
            synchronized (this) {
                mOptions.put(((long) port << 32) | (option & 0xffffffffL), stored);
                targets = new ArrayList<>(mListeners);
            }
            for (ITvHdmiCallback l : targets) {
                l.onEvent(port, option, value, 0, stored);
            }
            return true;
        }
    }
}
