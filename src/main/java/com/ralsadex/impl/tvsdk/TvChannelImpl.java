/*
 * Forwards channel-list, category, lock and database operations to a remote channel-manager Binder
 * service. Every method first calls createChannelRemoteIns, which returns the cached proxy or
 * looks the service up, hooks a death recipient that clears the cache, and caches the new proxy,
 * so a dead service is looked up again on the next call. Failures become fixed fallback values
 * (-1, 0, false or null, depending on the method) instead of exceptions, so callers must treat
 * those values as a possible failure.
 */
package com.ralsadex.impl.tvsdk;

import android.content.Context;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;
import com.ralsadex.dtv.channel.ITChannelManager;
import com.ralsadex.dtv.frontend.TFrontendSettings;
import com.ralsadex.dtv.scan.TBouquetInfo;
import com.ralsadex.dtv.scan.TBroadcastNetwork;
import com.ralsadex.impl.ITvChannel;

import java.util.List;

public class TvChannelImpl implements ITvChannel {
    private static String TAG = TvChannelImpl.class.getName();

    public static final String ServiceName = "com.ralsadex.dtv.channel";

    /**
     * Cached proxy, public and static. It is null until the first lookup succeeds and is reset by
     * the death recipient.
     */
    public static ITChannelManager sChannelInterface;

    private static TvChannelImpl sInstance;
    private Context mContext;

    private TvChannelImpl(Context context) {
        this.mContext = context;
    }

    /**
     * Returns null when the service is not registered or asInterface yields nothing. A
     * RemoteException from linkToDeath propagates to the calling method, which maps it to its
     * fallback.
     */
    private static ITChannelManager createChannelRemoteIns() throws RemoteException {
        if (sChannelInterface != null) {
            return sChannelInterface;
        } else {
            IBinder svb = TService.getService(ServiceName);
            if (svb == null) {
                Log.d(TAG, "get service from service manager fail");
                return null;
            } else {
                // Hooked before caching, so once the remote process dies the next call performs a
                // fresh lookup.
                svb.linkToDeath(new IBinder.DeathRecipient() {
                    public void binderDied() {
                        Log.i(TAG, "binderDied");
                        sChannelInterface = null;
                    }
                }, 0);
                ITChannelManager srvInterf = ITChannelManager.Stub.asInterface(svb);
                sChannelInterface = srvInterf;
                if(sChannelInterface == null){
                    Log.w(TAG, "TvChannelImpl getService failure,not found service");
                    return null;
                }
                return srvInterf;
            }
        }

    }

    /**
     * Attempts the lookup only to log an early failure. The instance is created even when the
     * service is missing, because each method retries the lookup. If the lookup throws on the
     * first call, the instance stays null and null is returned.
     */
    public static TvChannelImpl getInstance(Context context) {
        Log.d(TAG, "getInstance");
        try {
            if (sInstance == null) {
                ITChannelManager channelRemoteIns = null;
                channelRemoteIns = TvChannelImpl.createChannelRemoteIns();
                if( null == channelRemoteIns ) {
                    Log.e(TAG,"sChannelInterface is null");
                }
                sInstance = new TvChannelImpl(context);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return sInstance;
    }

    /**
     * Returns the service's result, or -1 when the service is unavailable or the call throws
     * RemoteException.
     */
    @Override
    public int clearChannelList(int delivery_type) {
        try {
            ITChannelManager channelInterface = createChannelRemoteIns();
            if (channelInterface != null) {
                Log.d(TAG, "delivery: " + delivery_type);
                return channelInterface.clearChannelList(delivery_type);
            } else {
                Log.d(TAG, "mContext is null or channelInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * Catches every exception rather than only RemoteException, so runtime failures in the call
     * also yield false.
     */
    @Override
    public boolean cloneDatabaseFile(String path, int type) {
        boolean result = false;
        try {
            if (createChannelRemoteIns() != null) {
                result = sChannelInterface.cloneDatabaseFile(path, type);
                Log.d(TAG, "cloneDatabaseFile path:" + path + ",type: " + type);
            }
        } catch (Exception e) {
            Log.e(TAG, "cloneDatabaseFile failed," + e.toString());
        }
        return result;
    }

    @Override
    public int getBroadcastStatus(int sat_id) {
        try {
            ITChannelManager channelInterface = createChannelRemoteIns();
            if (channelInterface != null) {
                Log.d(TAG, "getBroadcastStatus in");
                return channelInterface.getBroadcastStatus(sat_id);
            } else {
                Log.d(TAG, "mContext is null or channelInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * Returns null when the service is missing or any exception is thrown.
     */
    @Override
    public TBroadcastNetwork getChannelBroadcastNetwork(int channelID) {
        try {
            if (createChannelRemoteIns() != null) {
                return sChannelInterface.getChannelBroadcastNetwork(channelID);
            }
        } catch (Exception e) {
            Log.e(TAG, "getChannelBroadcastNetwork failed," + e.toString());
        }
        return null;
    }

    @Override
    public TFrontendSettings getChannelFrontendSettings(int channelID) {
        try {
            if (createChannelRemoteIns() != null) {
                return sChannelInterface.getChannelFrontendSettings(channelID);
            }
        } catch (Exception e) {
            Log.e(TAG, "getChannelFrontendSettings failed," + e.toString());
        }
        return null;
    }

    /**
     * Unlike the other int getters here, this one falls back to 0 rather than -1.
     */
    @Override
    public int getChannelListType() {
        try {
            ITChannelManager channelInterface = createChannelRemoteIns();
            if (channelInterface != null) {
                return channelInterface.getChannelListType();
            } else {
                Log.d(TAG, "mContext is null or channelInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * Returns false both when the channel is not temporarily unlocked and when the service cannot
     * be reached.
     */
    @Override
    public boolean getChannelTempUnlock(Uri channelUri) {
        try {
            ITChannelManager channelInterface = createChannelRemoteIns();
            if (channelInterface != null) {
                Log.d(TAG, "getChannelTempUnlock in");
                return channelInterface.getChannelTempUnlock(channelUri);
            } else {
                Log.d(TAG, "mContext is null or channelInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return false;
    }

    /**
     * A value of -1 signals no service or a failed call; an obtained value is also logged.
     */
    @Override
    public int getCurrentChannelId() {
        int channelId = -1;
        try {
            if (createChannelRemoteIns() != null) {
                channelId = sChannelInterface.getCurrentChannelId();
                Log.d(TAG, "getCurrentChannelId channelId:" + channelId);
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentChannelId failed," + e.toString());
        }
        return channelId;
    }

    /**
     * Returns null on failure; otherwise returns the list exactly as the service gave it.
     */
    @Override
    public List<TBouquetInfo> getDtvCategoryList() {
        try {
            ITChannelManager channelInterface = createChannelRemoteIns();
            if (channelInterface != null) {
                Log.d(TAG, "getDtvCategoryList in");
                return channelInterface.getDtvCategoryList();
            } else {
                Log.d(TAG, "mContext is null or channelInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * Returns -1 when no proxy is available or the call throws RemoteException.
     */
    @Override
    public int getSelectCategory() {
        try {
            ITChannelManager channelInterface = createChannelRemoteIns();
            if (channelInterface != null) {
                Log.d(TAG, "setSelectCategory in");
                return channelInterface.getSelectCategory();
            } else {
                Log.d(TAG, "mContext is null or channelInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * Returns false when the service is unreachable or any exception occurs; deliveryType is
     * passed through unchanged.
     */
    @Override
    public boolean resetDatabase(int deliveryType) {
        boolean result = false;
        try {
            if (createChannelRemoteIns() != null) {
                result = sChannelInterface.resetDatabase(deliveryType);
                Log.d(TAG, "resetDatabase resetType=" + deliveryType);
            }
        } catch (Exception e) {
            Log.e(TAG, "cloneDatabaseFile failed," + e.toString());
        }
        return result;
    }

    @Override
    public int setChannelListType(int input_type) {
        try {
            ITChannelManager channelInterface = createChannelRemoteIns();
            if (channelInterface != null) {
                Log.d(TAG, "type: " + input_type);
                return channelInterface.setChannelListType(input_type);
            } else {
                Log.d(TAG, "mContext is null or channelInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * The log line records the requested URI and lock state, not the result. The result is false
     * on any failure.
     */
    @Override
    public boolean setChannelLock(Uri channelUri, boolean isLocked) {
        boolean result = false;
        try {
            if (createChannelRemoteIns() != null) {
                result = sChannelInterface.setChannelLock(channelUri, isLocked);
                Log.d(TAG, "setChannelLock channelUri:" + channelUri + ", isLocked = " + isLocked);
            }
        } catch (Exception e) {
            Log.e(TAG, "setChannelLock failed," + e.toString());
        }
        return result;
    }

    @Override
    public int setSelectCategory(int categoryId) {
        try {
            ITChannelManager channelInterface = createChannelRemoteIns();
            if (channelInterface != null) {
                Log.d(TAG, "setSelectCategory in");
                return channelInterface.setSelectCategory(categoryId);
            } else {
                Log.d(TAG, "mContext is null or channelInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }
}
