/*
 * Exposes tuner operations to the app by forwarding each call to the ITvFrontend that TVSdkManager
 * supplies when the manager is constructed. When that interface is null, the methods return a
 * fallback instead of failing: false, null or 0.
 */
package com.ralsadex.dtv.frontend;

import android.content.Context;
import android.util.Log;

import com.ralsadex.impl.ITvFrontend;
import com.ralsadex.impl.TVSdkManager;

/**
 * The Tv application's public API for controlling Tuner hardware.

 * @hide
 */
public class TFrontendManager {
    public final static String ServiceName = "com.ralsadex.dtv.frontend";
    private static final String TAG = "TFrontendManager";
    /**
     * Shared instance created on the first getInstance call; later calls reuse it and ignore their
     * context.
     */
    private static TFrontendManager mTunerManager;
    private ITvFrontend mTunerInterface;

    public TFrontendManager(final Context ctx) {
        // The interface is fetched once here and never refreshed, so a null result makes every
        // later call return its fallback.
        mTunerInterface = TVSdkManager.getInstance(ctx).getTvFrontend();
    }

    public static TFrontendManager getInstance(final Context ctx) {
        Log.d(TAG, "getInstance");

        if(mTunerManager == null) {
            mTunerManager = new TFrontendManager(ctx);
        }

        return mTunerManager;
    }

    /**
     * Returns false both when the interface is missing and when the call throws, so false alone
     * does not tell the cases apart.
     */
    public boolean getAntennaLnaStatus() {
        Log.d(TAG, "entering getAntennaLnaStatus");
        try {
            if (mTunerInterface != null) {
                return mTunerInterface.getAntennaLnaStatus();
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return false;
    }

    /**
     * Exceptions from the interface are not caught here and reach the caller; null means there is
     * no interface.
     */
    public TFrontendStatus getFrontendStatus(int id) {
        if (mTunerInterface != null) {
            return mTunerInterface.getFrontendStatus(id);
        } else {
            return null;
        }
    }

    public int getFrontendType() {
        int ret = 0;
        if (mTunerInterface != null) {
            ret = mTunerInterface.getFrontendType();
        } else {
            Log.d(TAG, "mTunerInterface is null or getFrontendType is null");
        }
        return ret;
    }

    public int getTunerCount() {
        int ret = 0;
        if (mTunerInterface != null) {
            ret = mTunerInterface.getTunerCount();
        } else {
            Log.d(TAG, "mTunerInterface is null or getTunerCount is null");
        }
        return ret;
    }

    /**
     * As in the getter, exceptions are logged and turned into false.
     */
    public boolean setAntennaLnaStatus(boolean open) {
        Log.d(TAG, "entering setAntennaLnaStatus");
        try {
            if (mTunerInterface != null) {
                return mTunerInterface.setAntennaLnaStatus(open);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed," + e.toString());
        }
        return false;
    }

    /**
     * Returns 0 without an interface; other values come straight from the interface.
     */
    public int setFrontendType(int type) {
        int ret = 0;
        if (mTunerInterface != null) {
            ret = mTunerInterface.setFrontendType(type);
        }  else {
            Log.d(TAG, "mTunerInterface is null or setFrontendType is null");
        }
        return ret;
    }
}
