/*
 * Bridges low-level typed events to client callbacks keyed by module id. A single instance
 * registers one listener for seven event types. Each incoming event is translated into module 11
 * with its own client type and parameters and fanned out to the callbacks registered for that
 * module. Clients register (module, callback) pairs in a static list guarded by the class lock,
 * and the first registration also sends a one-off readiness event. Broadcast listener calls are
 * accepted but do nothing.
 */
package com.ralsadex.impl.tvmanager;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.ralsadex.impl.ITEvent;
import com.ralsadex.tvinput.TEventManager.EventCallback;
import com.ralsadex.tvmanager.vo.EnTCLInputSourceSwitchResult;

import java.util.ArrayList;
import java.util.Iterator;

import tvos.tv.common.ITypedEventListener;
import tvos.tv.common.TEventRegister;

public class TEventImpl implements ITEvent {
    private static final String TAG = "TEventImpl";
    private Context mContext = null;
    private static TEventImpl mEventInst;
    /**
     * Static list of (module id, callback) pairs shared by all callers; every read and write
     * happens under the TEventImpl class lock.
     */
    private static ArrayList<Pair<Integer, EventCallback>> mClientCallbacks
            = new ArrayList<Pair<Integer, EventCallback>>();
    /**
     * Set by the first addEventCallback so the readiness event is sent only once while the class
     * stays loaded.
     */
    private static boolean mIsReady = false;
    private TEventRegister mEventRegister = null;
    private EventListenerImpl mEventListener;

    private TEventImpl(Context context) {
        Log.d(TAG, "tvmanager ,on new instance");
        mContext = context;
        mEventRegister = TEventRegister.getInstance();
        mEventListener = new EventListenerImpl();
        // listen for the event types handled in EventListenerImpl
        mEventRegister.registerEventListener(8, mEventListener);
        mEventRegister.registerEventListener(10, mEventListener);
        mEventRegister.registerEventListener(9, mEventListener);
        mEventRegister.registerEventListener(21, mEventListener);
        mEventRegister.registerEventListener(38, mEventListener);
        mEventRegister.registerEventListener(40, mEventListener);
        mEventRegister.registerEventListener(43, mEventListener);
    }

    /**
     * Runs under the class lock, so a callback that adds or removes a callback only re-enters the
     * lock on the same thread; the loop walks a copy of the list, so such edits do not disturb it.
     */
    private static void callCallbacks(int moduleId, int type, int param0, int param1, Bundle bundle) {
        synchronized (TEventImpl.class) {
            for (Pair<Integer, EventCallback> p
                    : new ArrayList<Pair<Integer, EventCallback>>(mClientCallbacks)) {
                Log.d(TAG,"in client side, onEvent,type is "+type);
                // Only callbacks registered under the event's module id are called, and both call
                // sites pass 11, so callbacks added under any other id never fire from this class.
                if (p.first == moduleId) {
                    // An exception thrown by a callback leaves the loop, so the remaining
                    // callbacks miss this event; the listener's catch then prints it.
                    p.second.onEvent(moduleId, type, param0, param1, bundle);
                }
            }
        }
    }

    /**
     * Synchronized on the class lock, so only one instance is built and the listeners are
     * registered once.
     */
    public static synchronized TEventImpl getInstance(Context context) {
        if (mEventInst != null) {
            return mEventInst;
        }
        mEventInst = new TEventImpl(context);
        return mEventInst;
    }

    @Override
    public boolean addEventCallback(int moduleID, EventCallback callback) {
        Log.d(TAG, "tvmanager ,addEventCallback");
        synchronized (TEventImpl.class) {
            for (Pair<Integer, EventCallback> p : mClientCallbacks) {
                // Duplicates are matched by module id and callback identity; a repeat add returns
                // true without adding a second entry.
                if (moduleID == p.first && callback == p.second) {
                    Log.d(TAG, "addEventCallback already added moduleID=" + moduleID);
                    return true;
                }
            }
            mClientCallbacks.add(new Pair<Integer, EventCallback>(moduleID, callback));
        }
        // Runs after the lock is released; the event with type 65280 reaches module 11 callbacks,
        // including the one just added if it was registered for module 11.
        if (!mIsReady) {
            mIsReady = true;
            callCallbacks(11, 65280, 0, 0, null);
        }
        return true;
    }

    @Override
    public boolean removeEventCallback(int moduleID, EventCallback callback) {
        Log.d(TAG, "tvmanager ,removeEventCallback");
        synchronized (TEventImpl.class) {
            Iterator<Pair<Integer, EventCallback>> iter = mClientCallbacks.iterator();
            while (iter.hasNext()) {
                Pair<Integer, EventCallback> p = iter.next();
                // Only the first matching pair is removed, and the method returns true whether or
                // not anything matched.
                if (moduleID == p.first && callback == p.second) {
                    iter.remove();
                    break;
                }
            }
            return true;
        }
    }

    /**
     * Translates the event source's device ids into the ids passed to clients: ids 1 to 4 keep
     * their value, others are remapped (for example 5 becomes 9, 8 becomes 15, 17 becomes 21), and
     * any unlisted id becomes 0.
     */
    private int convertDeviceID(int deviceId) {
        switch (deviceId) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 9;
            case 6:
                return 10;
            case 7:
                return 11;
            case 12:
                return 13;
            case 8:
                return 15;
            case 9:
                return 16;
            case 10:
                return 17;
            case 11:
                return 18;
            case 17:
                return 21;
            default:
                return 0;
        }
    }

    private class EventListenerImpl implements ITypedEventListener {
        @Override
        public void onEvent(int eventType, int param0, int param1, int param2, int param3) {
            Log.d(TAG, "onEvent:eventType=" + eventType + ",param0=" + param0
                    + ",param1=" + param1 + ",param2=" + param2 + ",param3=" + param3);
            try {
                // Type 10 becomes client type 3 with a flag of 1 only when param1 equals the
                // ordinal of the failed switch result, else 0.
                if (10 == eventType) {
                    boolean result = (param1 == EnTCLInputSourceSwitchResult.EN_TCL_END_FAILED.ordinal());
                    callCallbacks(11, 3, convertDeviceID(param0), result ? 1 : 0,  null);
                } else if (8 == eventType) {
                    // Types 8 and 9 pass param1 through unchanged, as client types 1 and 4.
                    callCallbacks(11, 1, convertDeviceID(param0), param1, null);
                } else if (9 == eventType) {
                    callCallbacks(11, 4, convertDeviceID(param0), param1, null);
                } else if (21 == eventType) {
                    // Types 21, 38 and 40 all become client type 5, told apart by a param0 of 0, 4
                    // and 3; type 21 passes param1, while the other two pass param2.
                    callCallbacks(11, 5, 0, param1, null);
                } else if (38 == eventType) {
                    callCallbacks(11, 5, 4, param2, null);
                } else if (40 == eventType){
                    callCallbacks(11, 5, 3, param2, null);
                } else if (43 == eventType){
                    // Type 43 reports client type 6 for the device in param1, with a bundle whose
                    // four levels are fixed at 0 and whose flag is true only when param2 is 1.
                    Bundle bundle = new Bundle();
                    bundle.putInt("memcLevel",0);
                    bundle.putInt("nrLevel",0);
                    bundle.putInt("sharpnessLevel",0);
                    bundle.putInt("whiteBalance", 0);
                    bundle.putBoolean("bDvGamemode", param2 == 1);
                    callCallbacks(11, 6, convertDeviceID(param1), 0, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean addBroadcastListener(ComponentName componentName) {
        // Both broadcast listener calls ignore the component and report success.
        return true;
    }

    @Override
    public boolean removeBroadcastListener(ComponentName componentName) {
        return true;
    }
}
