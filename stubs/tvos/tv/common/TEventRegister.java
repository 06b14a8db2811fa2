package tvos.tv.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TV platform's event register (vendor tvos library): listeners register per
 * event type, and the platform stand-ins (e.g. TTvCommonManager on an input switch) send their
 * events through dispatchEvent.
 */
public class TEventRegister {

    private static TEventRegister sInstance;

    private final List<Object[]> mListeners = new ArrayList<>();

    public static synchronized TEventRegister getInstance() {
        if (sInstance == null) {
            sInstance = new TEventRegister();
        }
        return sInstance;
    }

    public synchronized boolean registerEventListener(int eventType, ITypedEventListener listener) {
        for (Object[] entry : mListeners) {
            if ((Integer) entry[0] == eventType && entry[1] == listener) {
                return false;
            }
        }
        mListeners.add(new Object[]{eventType, listener});
        return true;
    }

    public void dispatchEvent(int eventType, int param0, int param1, int param2, int param3) {
        List<ITypedEventListener> targets = new ArrayList<>();
        synchronized (this) {
            for (Object[] entry : mListeners) {
                if ((Integer) entry[0] == eventType) {
                    targets.add((ITypedEventListener) entry[1]);
                }
            }
        }
        for (ITypedEventListener listener : targets) {
            listener.onEvent(eventType, param0, param1, param2, param3);
        }
    }
}
