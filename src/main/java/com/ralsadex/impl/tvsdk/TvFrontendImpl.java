/*
 * Forwards tuner queries and settings to a remote frontend-manager Binder service through a lazily
 * cached proxy. getService reuses the proxy, or looks the service up, hooks a death recipient that
 * clears the cache and stores the new proxy, so each call after the service dies reconnects.
 * Methods map an unreachable service or a RemoteException to a fallback result instead of
 * throwing.
 */
package com.ralsadex.impl.tvsdk;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;
import com.ralsadex.dtv.frontend.ITFrontendManager;
import com.ralsadex.dtv.frontend.TFrontendStatus;
import com.ralsadex.impl.ITvFrontend;

public class TvFrontendImpl implements ITvFrontend {
    public static final String ServiceName = "com.ralsadex.dtv.frontend";
    private Context mContext = null;
    private static ITFrontendManager mTunerInterface;
    private static TvFrontendImpl mTvFrontendInst = null;
    private static final String TAG = "TvFrontendImpl";

    private TvFrontendImpl(Context context) {
        mContext = context;
        Log.d("TVSDK", "TvFrontendImpl,on new instance");
    }

    /**
     * Returns the single shared instance; the context passed on later calls is ignored.
     */
    public static TvFrontendImpl getInstance(Context context) {
        if (mTvFrontendInst != null) {
            return mTvFrontendInst;
        }

        mTvFrontendInst = new TvFrontendImpl(context);
        return mTvFrontendInst;
    }

    /**
     * Returns null when the service is not registered. A RemoteException from linkToDeath
     * propagates to the calling method's catch block.
     */
    private static ITFrontendManager getService() throws RemoteException {
        if (mTunerInterface != null) {
            return mTunerInterface;
        }
        IBinder svb = TService.getService(ServiceName);
        if (svb == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }
        svb.linkToDeath(new IBinder.DeathRecipient() {
            public void binderDied() {
                Log.i(TAG, "binderDied");
                mTunerInterface = null;
            }
        }, 0);
        mTunerInterface = ITFrontendManager.Stub.asInterface(svb);
        if(mTunerInterface == null){
            Log.w(TAG, "getService failure,not found service");
            return null;
        }
        return mTunerInterface;
    }

    /**
     * Fixed at 1 locally; the remote service is not consulted.
     */
    @Override
    public int getApiVersion() {
        return 1;
    }

    /**
     * Returns false on failure, which callers cannot tell apart from a disabled status.
     */
    @Override
    public boolean getAntennaLnaStatus() {
        boolean result = false;
        try {
            ITFrontendManager service = getService();
            if (service != null) {
                result = service.getAntennaLnaStatus();
                Log.d(TAG, "getAntennaLnaStatus success");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getAntennaLnaStatus failed," + e.toString());
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public TFrontendStatus getFrontendStatus(int frontendId) {
        TFrontendStatus result = null;
        try {
            ITFrontendManager service = getService();
            if (service != null) {
                result = service.getFrontendStatus(frontendId);
                Log.d(TAG, "getFrontendStatus streamPort:" + frontendId);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getFrontendStatus failed," + e.toString());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns 0 when the service is missing or the call fails.
     */
    @Override
    public int getFrontendType() {
        try {
            ITFrontendManager service = getService();
            if (service != null) {
                return service.getFrontendType();
            } else {
                Log.d(TAG, "mTunerInterface is null or getFrontendType is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * Returns 0 when no proxy is available or a RemoteException occurs, the same value as having
     * no tuners.
     */
    @Override
    public int getTunerCount() {
        try {
            ITFrontendManager service = getService();
            if (service != null) {
                return service.getTunerCount();
            } else {
                Log.d(TAG, "mTunerInterface is null or getTunerCount is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }

    @Override
    public boolean setAntennaLnaStatus(boolean enable) {
        boolean result = false;
        try {
            ITFrontendManager service = getService();
            if (service != null) {
                result = service.setAntennaLnaStatus(enable);
                Log.d(TAG, "setAntennaLnaStatus success");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setAntennaLnaStatus failed," + e.toString());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Separates failures. It returns -1 when the lookup or the remote call throws RemoteException,
     * and 0 when the service cannot be found. Otherwise it returns the service's own result, which
     * may itself be 0.
     */
    @Override
    public int setFrontendType(int feTunerType) {
        try {
            ITFrontendManager service = getService();
            if (service != null) {
                return service.setFrontendType(feTunerType);
            } else {
                Log.d(TAG, "mTunerInterface is null or setFrontendType is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return -1;
        }
        return 0;
    }

}
