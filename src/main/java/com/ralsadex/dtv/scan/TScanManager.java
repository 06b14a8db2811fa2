/*
 * Client-side facade for a remote scan service, looked up by name through TService and turned into
 * an ITScanManager proxy. One proxy is cached in a static field shared by all instances. Each
 * public call fetches it through createScanRemoteIns, forwards its arguments, and turns a missing
 * service or a RemoteException into a fixed fallback: null, an empty list, 0, -1 or false
 * depending on the method. When a TvView is available, startScan instead tunes that view with a
 * scan bundle, so the scan starts through the TV input session rather than through a direct
 * service call.
 */
package com.ralsadex.dtv.scan;

import android.content.Context;
import android.media.tv.TvContract;
import android.media.tv.TvView;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;
import com.ralsadex.tvinput.TTvInputMgr;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TScanManager {

    private static final String TAG = "TScanManager";
    /**
     * Key and value that mark a tune request as a scan; startScan puts this pair into the tune
     * extras.
     */
    public static final String  ScanModeKey= "tunemode";
    public static final String  ScanModeValue= "scan";
    private Context mContext;
    private static TScanManager tScanManager;
    private WeakReference<TvView> mTvView;
    public static int EVENT_DTV_TUNE_FREQUENCY_CHANGE = 1024;
    public static int EVENT_DTV_SCAN_FINISHED = 1025;
    public static int EVENT_ATV_TUNE_FREQUENCY_CHANGE = 1000;
    public static int EVENT_ATV_SCAN_FINISHED = 1002;
    /**
     * Name passed to TService.getService to find the scan Binder.
     */
    public static final String ServiceName = "com.ralsadex.dtv.Scan";
    public static final String ScanVersion = "1.0";
    /**
     * Cached proxy shared by every TScanManager; the death recipient resets it to null so the next
     * call looks the service up again.
     */
    public static ITScanManager scanInterface = null;
    private static boolean isBound = false;

    public TScanManager(Context context) {
        mContext = context;
    }

    /**
     * Returns the cached proxy if there is one; otherwise it fetches the Binder, registers a death
     * recipient and caches the converted interface. Null means the service could not be found, and
     * a RemoteException from linkToDeath reaches the caller's catch block.
     */
    private static ITScanManager createScanRemoteIns() throws RemoteException {
        if (scanInterface != null)
            return scanInterface;
        IBinder service =  TService.getService(ServiceName);
        if (service == null) {
            Log.d(TAG,"get service from service manager fail");
            return null;
        }
        // The recipient is registered before the proxy is cached, so if registration throws,
        // scanInterface stays null and the next call tries again.
        service.linkToDeath(
            new IBinder.DeathRecipient() {
                public void binderDied() {
                    Log.i(TAG,"binderDied");
                    scanInterface = null;
                }
            }, 0);
        scanInterface = ITScanManager.Stub.asInterface(service);
        if (scanInterface == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }
        return scanInterface;
    }
    /**
     * Synchronized singleton. Each call replaces the stored context with the one passed in, so
     * startScan reaches TTvInputMgr through the context of the most recent caller.
     */
    public static synchronized TScanManager getInstance(Context context) {
        Log.d(TAG,"getInstance,context:"+context);
        if (tScanManager == null) {
            tScanManager = new TScanManager(context);
        }else{
            tScanManager.mContext = context;
        }
        return tScanManager;
    }

    public static String getScanVersion() {
        return ScanVersion;
    }
    /*
     *Get the network list for a country and region.
     *@return the network list, or null on failure.
     */
    public List<TBroadcastNetwork> getMultiNetworkList(int countryId, int region) {
        try {
            ITScanManager remote = createScanRemoteIns();
            if (remote != null) {
               return remote.getMultiNetworkList(countryId,region);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }
    /**
     * Get bouquets list.
     * @return The list of bouquets.
     */
    public List<TBouquetInfo> getBouquets(int fend_type) {
        // A new list is returned even when the service is missing or the call fails, so callers
        // get an empty list rather than null.
        List<TBouquetInfo> tmpList = new ArrayList<TBouquetInfo>();
        try {
            ITScanManager remote = createScanRemoteIns();
            if (remote != null) {
                List<TBouquetInfo> getList = remote.getBouquets(0);
                if (getList != null) {
                    Log.d(TAG, "tmpList size= " + getList.size());
                    // The whole remote list is copied, null entries included; the logged index
                    // counts only the non-null entries.
                    tmpList.addAll(getList);
                    int index = 0;
                    for (TBouquetInfo bouquetInfo : getList) {
                        if (bouquetInfo != null) {
                            Log.d(TAG, "getBouquets [" + index + "], "
                                    + bouquetInfo.getId() + ": " + bouquetInfo.getName());
                            index ++;
                        }
                    }
                }
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return tmpList;
    }
    /**
     * select bouquet to set
     * @return true if the request was sent to the service
     */
    public boolean setBouquet(int id) {
        Log.d(TAG, "setBouquet bouquetId = " + id);
        // Becomes true only after remote.setBouquet returns without throwing; a missing service or
        // a RemoteException leaves it false.
        boolean state = false;
        try {
            ITScanManager remote = createScanRemoteIns();
            if (remote != null) {
                 remote.setBouquet(id);
                 state = true;
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return state;
    }
    /*
     *Get the target region list.
     */
    public List<TTargetRegion> getTargetRegionList() {
        try {
            ITScanManager remote = createScanRemoteIns();
            if (remote != null) {
              return remote.getTargetRegionList();
            } else {

                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }
    /*
     *Set the preferred target region.
     */
    public int setPreferredTargetRegion(TTargetRegion targetRegion) {
        try {
            ITScanManager remote = createScanRemoteIns();
            if (remote != null) {
               return remote.setPreferredTargetRegion(targetRegion);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        // Fallback when the service is missing or the call throws.
        return 0;
    }
    public int setFavoriteNetworkId(int networkID){
        try {
            ITScanManager remote = createScanRemoteIns();
            if (remote != null) {
                return remote.setFavoriteNetworkId(networkID);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        // -1 covers both a missing service and a RemoteException.
        return -1;
    }
    public int getFavoriteNetworkId(){
        try {
            ITScanManager remote = createScanRemoteIns();
            if (remote != null) {
                return remote.getFavoriteNetworkId();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }
    public List<TChannelConflictGroup> getConflictGroups() {
        try {
            ITScanManager remote = createScanRemoteIns();
            if (remote != null) {
               return remote.getConflictGroups();
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }
    public int selectConflictProgram(List<TChannelConflictSelectInfo> selectInfoList){
        try {
            ITScanManager remote = createScanRemoteIns();
            if (remote != null) {
                return remote.selectConflictProgram(selectInfoList);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        // Fallback when the service is missing or the call throws.
        return 0;
    }

    public int setTvView(TvView tvView){
        Log.d(TAG,"setTvView,TvView:"+tvView);
        // Held weakly so the singleton does not keep the view alive; startScan(TScanParam) checks
        // for a cleared reference before using it.
        mTvView = new WeakReference<>(tvView);
        return 0;
    }
    /**
     * When both arguments are present, the scan starts by tuning the given view and the method
     * returns 0 as soon as tune is issued. Otherwise it falls back to the service's startScan. It
     * returns -1 if the service is missing, tScanParam is null, or the call throws.
     */
    public int startScan(TScanParam tScanParam, TvView tvView) {
        try {
            if (tvView != null && tScanParam != null) {
                // The bundle carries tunemode=scan and the parameters, stored under TScanParam's
                // fully qualified class name, which is the key the receiving input session must
                // use to read them.
                Bundle bundle = new Bundle();
                bundle.putString(ScanModeKey, ScanModeValue);
                bundle.putParcelable(TScanParam.class.getName(),tScanParam);
                Log.d(TAG,"startScan name="+TScanParam.class.getName()+",tunemode="+ScanModeValue);
                // The tune target is the input ID that TTvInputMgr returns for 2, together with
                // the channel URI built from ID -1; the scan request travels in the bundle, not in
                // the URI.
                tvView.tune(TTvInputMgr.getInstance(mContext).getTvInputID(2),
                        TvContract.buildChannelUri(-1),bundle);
                return 0;
            } else {
                // Reached when either argument is null. With a null view and non-null parameters
                // the service starts the scan directly; a null tScanParam yields -1 on both paths.
                ITScanManager remote = createScanRemoteIns();
                if (remote != null && tScanParam != null) {
                    Log.d(TAG, "startScan: " + tScanParam.toString());
                   return remote.startScan(tScanParam);
                } else {
                    Log.d(TAG, "managerInterface is null, TScanParam: " + tScanParam);
                }
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }
    /**
     * Same two paths as the two-argument overload, but using the view stored by setTvView. If no
     * view was stored, or it has been garbage collected, the scan goes straight to the service.
     */
    public int startScan(TScanParam tScanParam) {
        try {
            // the stored view may have been cleared or set to null
            TvView tvView = mTvView != null ? mTvView.get() : null;
            if (tvView != null && tScanParam != null) {
                Bundle bundle = new Bundle();
                bundle.putString(ScanModeKey, ScanModeValue);
                bundle.putParcelable(TScanParam.class.getName(),tScanParam);
                Log.d(TAG,"startScan name="+TScanParam.class.getName()+",tunemode="+ScanModeValue);
                tvView.tune(TTvInputMgr.getInstance(mContext).getTvInputID(2),
                        TvContract.buildChannelUri(-1),bundle);
                return 0;
            } else {
                ITScanManager remote = createScanRemoteIns();
                if (remote != null && tScanParam != null) {
                    Log.d(TAG, "startScan: " + tScanParam.toString());
                    return remote.startScan(tScanParam);
                } else {
                    Log.d(TAG, "managerInterface is null, TScanParam: " + tScanParam);
                }
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }
    /*
     *stop programme scan
     */
    public boolean stopScan(int resultCount) {
        // Returns the service's answer, or false when the service is missing or the call throws.
        try {
            ITScanManager remote = createScanRemoteIns();
            if (remote != null) {
                 return remote.stopScan(0);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return false;
    }

}
