/*
 * Wraps a teletext service reached over Binder behind a process-wide singleton. Every public call
 * first goes through createRemoteIns, which returns a cached ITTeletextManager proxy or looks the
 * service up again by name, so a dropped service is reconnected on the next call. Each call then
 * forwards to the proxy and logs; when no proxy is available or a RemoteException occurs, queries
 * return a fixed fallback and commands do nothing.
 */
package com.ralsadex.dtv.player;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * TelTextManager class
 *
 * @hide
 */
public class TTeletextManager {
    /**
     * Singleton returned by getInstance; it is created once and never reset.
     */
    private static TTeletextManager sInstance = null;

    private static String TAG = "TTeletextManager";

    /**
     * Name passed to TService.getService on each lookup.
     */
    private static String ServiceName = "com.ralsadex.dtv.teletext";

    /**
     * Cached remote proxy shared by all instances and calls; set in createRemoteIns and cleared by
     * the death recipient.
     */
    private static ITTeletextManager teletextManagerIns = null;

    /* on */
    public static final int EN_TCL_TEXT_STATE_ON = 1;

    /* off */
    public static final int EN_TCL_TEXT_STATE_OFF = 0;

    /* half mix */
    public static final int EN_TCL_TEXT_STATE_HALF_MIX = 2;

    /* all mix */
    public static final int EN_TCL_TEXT_STATE_ALL_MIX = 3;

    /* subtitle page */
    public static final int EN_TCL_TEXT_STATE_SUBTITLE = 4;

    /**
     * upper bound of the states
     */
    public static final int EN_TCL_TEXT_STATE_MAX = 5;
    public static final int EVENT_DTV_NOTIFY_TELETEXT_OFF = 1232;
    public static final int EVENT_TELETEXT_NEW_FLASH = 1103;

    /** Teletext state definition */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TTeletextStates {
    }

    /**
     * Returns the cached proxy when present; otherwise it fetches the binder by ServiceName,
     * returns null if it is missing, and registers a death recipient before wrapping it.
     * linkToDeath throws RemoteException if the remote process has already died, and that
     * exception reaches the caller.
     */
    private static ITTeletextManager createRemoteIns() throws RemoteException {
        if (null != teletextManagerIns) {
            return teletextManagerIns;
        }
        IBinder iBinder = TService.getService(ServiceName);
        if (null == iBinder) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }
        // When the service process dies the cache is cleared, so the next call performs a fresh
        // lookup instead of using a dead proxy.
        iBinder.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                teletextManagerIns = null;
            }
        }, 0);

        // asInterface wraps the binder in a proxy, or returns the local object if the service runs
        // in this process.
        teletextManagerIns = ITTeletextManager.Stub.asInterface(iBinder);
        if (teletextManagerIns == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }
        return teletextManagerIns;
    }

    /**
     * Creates the singleton even when the service lookup fails, so callers always get a non-null
     * object whose methods fall back to defaults until the service appears. Exceptions from the
     * lookup, including RemoteException, are printed and swallowed.
     */
    public static TTeletextManager getInstance() {
        if (null == sInstance) {
            try {
                sInstance = new TTeletextManager();
                if (createRemoteIns() == null) {
                    Log.e(TAG, "TTeletextManager is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sInstance;
    }

    public int getState() {
        // 5 equals EN_TCL_TEXT_STATE_MAX and is returned when there is no proxy or the remote call
        // fails, so it lies outside the real state values.
        int result = 5;
        try {
            ITTeletextManager manager = createRemoteIns();
            if (null != manager) {
                result = manager.getState();
                Log.d(TAG, "getState " + result);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the service's answer, or false when there is no proxy or the call throws, so false
     * alone does not show that the service was reached.
     */
    public boolean handlerKey(int key) {
        boolean result = false;
        try {
            if (null != createRemoteIns()) {
                result = teletextManagerIns.handlerKey(key);
                Log.d(TAG, "handlerKey " + key + ", ret = " + result);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Like the other availability queries below, false here can mean either a negative answer or
     * no reachable service.
     */
    public boolean isAlarmPageAvailable() {
        boolean result = false;
        try {
            if (null != createRemoteIns()) {
                result = teletextManagerIns.isAlarmPageAvailable();
                Log.d(TAG, "isAlarmPageAvailable " + result);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isAvailable() {
        boolean result = false;
        try {
            if (null != createRemoteIns()) {
                result = teletextManagerIns.isAvailable();
                Log.d(TAG, "isAvailable " + result);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isNewsFlashAvailable() {
        boolean result = false;
        try {
            if (null != createRemoteIns()) {
                result = teletextManagerIns.isNewsFlashAvailable();
                Log.d(TAG, "isNewsFlashAvailable " + result);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isRevealAvailable() {
        boolean result = false;
        try {
            if (null != createRemoteIns()) {
                result = teletextManagerIns.isRevealAvailable();
                Log.d(TAG, "isRevealAvailable " + result);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isSubPageAvailable() {
        boolean result = false;
        try {
            if (null != createRemoteIns()) {
                result = teletextManagerIns.isSubPageAvailable();
                Log.d(TAG, "isSubPageAvailable " + result);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isSubPageCycleAvailable() {
        boolean result = false;
        try {
            if (null != createRemoteIns()) {
                result = teletextManagerIns.isSubPageCycleAvailable();
                Log.d(TAG, "isSubPageCycleAvailable " + result);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Commands return nothing, so a missing service or a RemoteException shows up only in the log.
     */
    public void openAlarmPage(int num) {
        try {
            if (null != createRemoteIns()) {
                Log.d(TAG, "openAlarmPage ");
                teletextManagerIns.openAlarmPage(num);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like openAlarmPage, this does nothing but log when no proxy is available.
     */
    public void openNewsFlash() {
        try {
            if (null != createRemoteIns()) {
                Log.d(TAG, "openNewsFlash ");
                teletextManagerIns.openNewsFlash();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the rectangle through unchanged; no bounds or size checks are done on this side.
     */
    public void setDisplayArea(int x, int y, int width, int height) {
        try {
            if (null != createRemoteIns()) {
                Log.d(TAG, "setDisplayArea [" + x + "," + y + "," + width + "," + height + "]");
                teletextManagerIns.setDisplayArea(x, y, width, height);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs after the remote call, so the message appears only when the call did not throw.
     */
    public void setEnable(boolean enable) {
        try {
            if (null != createRemoteIns()) {
                teletextManagerIns.setEnable(enable);
                Log.d(TAG, "setEnable " + enable);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps no local flag; each call simply asks the service to toggle.
     */
    public void toggleReveal() {
        try {
            if (null != createRemoteIns()) {
                Log.d(TAG, "toggleReveal ");
                teletextManagerIns.toggleReveal();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void toggleSubpageCycleModel() {
        try {
            if (null != createRemoteIns()) {
                Log.d(TAG, "toggleSubpageCycleModel ");
                teletextManagerIns.toggleSubpageCycleModel();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
