package com.ralsadex.dtv.satellite;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Client-side proxy to the satellite service found by ServiceName. Every call goes through
 * createRemoteIns, so a lost binder is looked up again on the next call instead of failing for
 * good.
 */
public class TSatManager {

    private static final String TAG = "TSatManager";
    /**
     * Satellite position not confirm.
     */
    public static final int SAT_POSITION_UNDEF = 0;
    /**
     * Satellite position A.
     */
    public static final int SAT_POSITION_A = 1;
    /**
     * Satellite position B.
     */
    public static final int SAT_POSITION_B = 2;
    /**
     * Satellite position C.
     */
    public static final int SAT_POSITION_C = 3;
    /**
     * Satellite position D.
     */
    public static final int SAT_POSITION_D = 4;

    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_AUTO = 0;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_5150 = 1;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_5750 = 2;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_5950 = 3;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_9750 = 4;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_10000 = 5;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_10050 = 6;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_10450 = 7;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_10600 = 8;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_10700 = 9;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_10750 = 10;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_11250 = 11;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_11300 = 12;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_5150_5750 = 13;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_5750_5150 = 14;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_9750_10600 = 15;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_11475 = 16;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_9750_10700 = 17;
    /**
     * @hide LNB Freq.
     */
    public static final int LNB_FREQ_9750_10750 = 18;

    /**
     * LNB power off.
     */
    public static final int LNB_POWER_OFF = 0;
    /**
     * LNB power on.
     */
    public static final int LNB_POWER_ON = 1;
    /**
     * @hide
     */
    public static final int SAT_22KSWITCH_AUTO = 0;
    /**
     * @hide
     */
    public static final int SAT_22KSWITCH_ON = 1;
    /**
     * @hide
     */
    public static final int SAT_22KSWITCH_OFF = 2;
    /**
     * @hide
     */
    public static final int DISEQC_COM_DISABLE = 0;
    /**
     * @hide
     */
    public static final int DISEQC_COM_A = 1;
    /**
     * @hide
     */
    public static final int DISEQC_COM_B = 2;
    /**
     * @hide
     */
    public static final int DISEQC_COM_C = 3;
    /**
     * @hide
     */
    public static final int DISEQC_COM_D = 4;
    /**
     * @hide
     */
    public static final int SAT_TONE_BURST_DISABLE = 0;
    /**
     * @hide
     */
    public static final int SAT_TONE_BURST_A = 1;
    /**
     * @hide
     */
    public static final int SAT_TONE_BURST_B = 2;
    /**
     * @hide Service name descriptor.
     */
    public static final String ServiceName = "com.ralsadex.dtv.SatManager";
    /**
     * @hide Satellite antenna type.
     */
    public static final int SATELLITE_ANTENNA_UNIVERSAL = 0;
    /**
     * @hide Satellite antenna type.
     */
    public static final int SATELLITE_ANTENNA_SINGLE_CABLE = 1;
    /**
     * @hide Satellite antenna type.
     */
    public static final int SATELLITE_ANTENNA_SINGLE_CABLE_2 = 2;

    /**
     * Cached binder proxy, shared by all instances. It is public and static, so any code can read
     * or clear it; the death callback sets it to null to force a new lookup.
     */
    public static ITSatelliteManager satInterface;

    /**
     * Single shared instance handed out by getInstance. It is created lazily and never cleared.
     */
    private static TSatManager tSatManager;

    private Context mContext;

    /**
     * Constructor.
     */
    public TSatManager(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the cached proxy, or looks up the service and caches it. Returns null when the
     * service is not registered. A RemoteException from linkToDeath reaches the caller.
     */
    private static ITSatelliteManager createRemoteIns() throws RemoteException {
        if (satInterface != null) {
            return satInterface;
        }

        // Init from service manager
        IBinder evm = TService.getService(ServiceName);
        if (evm == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }

        // The death link must be registered before the proxy is cached, so that a dead service
        // always clears satInterface. Without it the stale proxy would be reused and every call
        // would throw.
        evm.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                // Runs on a binder thread. Clearing the field makes the next createRemoteIns call
                // do a fresh service lookup.
                satInterface = null;
            }
        }, 0);

        // asInterface is given a non-null binder here, so a null result only means the binder gave
        // no usable interface.
        satInterface = ITSatelliteManager.Stub.asInterface(evm);

        if (satInterface == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }

        return satInterface;
    }

    /**
     * To get TSatManager's instance.
     * @param context to get the TSatManager's instance
     * @return the TSatManager instance
     * @hide
     */
    public static TSatManager getInstance(Context context) {
        if (tSatManager == null) {
            try {
                tSatManager = new TSatManager(context);
                // Failure is only logged. The instance is still returned, and later calls retry
                // the lookup.
                if (createRemoteIns() == null) {
                    Log.e(TAG,"scanInterface is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tSatManager.mContext = context;
        }
        return tSatManager;
    }

    /**
     * @param satellitePos select postion.
     * @hide get the satelline info details
     * @return the satellite info.
     */
    public TSatelliteInfo getSatelliteInfo(int satellitePos) {
        try {
            ITSatelliteManager service = createRemoteIns();
            if (service != null) {
                return service.getSatelliteInfo(satellitePos);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * get the satelline info by the satelite type.
     * @param satType select sattype.
     * @hide get the satelline info details
     * @return the list of satellite info.
     */
    public List<TSatelliteInfo> getSatelliteListByOperator(int satType) {
        try {
            ITSatelliteManager service = createRemoteIns();
            if (service != null) {
                return service.getSatelliteListByOperator(satType);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @hide To get the satelite operator list.
     */
    public List<TSatelliteOperatorInfo> getSatelliteOperatorList() {
        try {
            ITSatelliteManager service = createRemoteIns();
            if (service != null) {
                return service.getSatelliteOperatorList();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @return current antenna info
     * @hide get the unicable switch antenna info
     */
    public TUnicableAntennaInfo getUnicableAntennaInfo() {
        try {
            ITSatelliteManager service = createRemoteIns();
            if (service != null) {
                return service.getUnicableAntennaInfo();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @param antennaType satellite antenna type
     * @param curBandIndex current band index
     * @return band's freq info list
     * @hide get the unicable band freq array by band index
     */
    public List<TUnicableBandInfo> getUnicableBandFreqList(int antennaType, int curBandIndex) {
        try {
            ITSatelliteManager service = createRemoteIns();
            if (service != null) {
                return service.getUnicableBandFreqList(antennaType, curBandIndex);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @return unicable switch configuration
     * @hide get the unicable switch config info
     */
    public TUnicableConfig getUnicableConfig() {
        try {
            ITSatelliteManager service = createRemoteIns();
            if (service != null) {
                return service.getUnicableConfig();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * @param satelliteUserBandIndex band index
     * @return band's freq info
     * @hide get the unicable freq by band
     */
    public int getUnicableFreq(int satelliteUserBandIndex) {
        try {
            ITSatelliteManager service = createRemoteIns();
            if (service != null) {
                return service.getUnicableFreq(satelliteUserBandIndex);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * @hide To get the user selected satelite id.
     * @return user selecerd sattlite id
     */
    public int getUserSelectedSatelliteId() {
        try {
            ITSatelliteManager service = createRemoteIns();
            if (service != null) {
                return service.getUserSelectedSatelliteId();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * @hide To set satelite info.
     * @param satelliteId : satelite id
     * @param satelliteInfo : satelite info
     * @return error code
     */
    public int setSatelliteInfo(int satelliteId, TSatelliteInfo satelliteInfo) {
        try {
            ITSatelliteManager service = createRemoteIns();
            if (service != null) {
                return service.setSatelliteInfo(satelliteId, satelliteInfo);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * sets the unicable switch antenna info
     *
     * @param antennaInfo antenna info
     * @hide set the unicable switch antenna info
     * @return error code
     */
    public int setUnicableAntennaInfo(TUnicableAntennaInfo antennaInfo) {
        try {
            ITSatelliteManager service = createRemoteIns();
            if (service != null) {
                return service.setUnicableAntennaInfo(antennaInfo);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * set the unicable band frequency info
     *
     * @param antennaType  satellite antenna type
     * @param bandIndex     band index
     * @param freqArrIndex freq array index
     * @param freq         freq value
     * @hide set unicable antenna's freq info
     * @return error code
     */
    public int setUnicableBandFreq(int antennaType, int bandIndex, int freqArrIndex, int freq) {
        try {
            ITSatelliteManager service = createRemoteIns();
            if (service != null) {
                return service.setUnicableBandFreq(antennaType, bandIndex,
                        freqArrIndex, freq);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**
     * @param satId set satelite id.
     * @hide To set the user selected sattlite id.
     * @return error code.
     */
    public int setUserSelectedSatelliteId(int satId) {
        try {
            ITSatelliteManager service = createRemoteIns();
            if (service != null) {
                return service.setUserSelectedSatelliteId(satId);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
        return -1;
    }

    /**@hide*/
    @Retention(RetentionPolicy.SOURCE)
    public @interface SATELLITE_ANTENNA_TYPE{}

    /**@hide*/
    @Retention(RetentionPolicy.SOURCE)
    public @interface LnbPower{}

    /**@hide*/
    @Retention(RetentionPolicy.SOURCE)
    public @interface SatPosition{}
    /**@hide*/
    @Retention(RetentionPolicy.SOURCE)
    public @interface LnbFreqType{}
    /**@hide*/
    @Retention(RetentionPolicy.SOURCE)
    public @interface DiseqcInput{}
    /**@hide*/
    @Retention(RetentionPolicy.SOURCE)
    public @interface Sat22kSwitch{}
    /**@hide*/
    @Retention(RetentionPolicy.SOURCE)
    public @interface SatToneBurst{}

}
