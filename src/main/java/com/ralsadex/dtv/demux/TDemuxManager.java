/*
 * Gives apps a facade over the demux service. startFilter and stopFilter look up the service
 * binder once, cache the resulting ITDemuxManager in a static field, and forward each call to it.
 * The cache is shared by every instance and is cleared by a death recipient when the service
 * process dies, so the next call looks the service up again. Failures never reach the caller as
 * exceptions: when the service cannot be found or a RemoteException is thrown, both methods log
 * and return -1. The class also holds the int constants for source types, TS paths, filter kinds
 * and event types.
 */
package com.ralsadex.dtv.demux;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.IntDef;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class is used to control demux.
 */
public class TDemuxManager{
    private static final String TAG = TDemuxManager.class.getSimpleName();
    public static final String ServiceName = "com.ralsadex.thal.dtv.demux";

    /**
     * Static, so the latest context passed to the constructor or to getInstance replaces the
     * previous one for all instances.
     */
    private static Context mContext;
    /**
     * Cached client shared by all instances; it is null until the first successful lookup and is
     * reset to null when the service binder dies.
     */
    private static ITDemuxManager mTDemuxManagerClient = null;
    private static TDemuxManager mTDemuxManager = null;

    public TDemuxManager(Context context){
        mContext = context;
    }

    /**
     * Returns the cached client if there is one. Otherwise it asks TService for the binder named
     * ServiceName, registers a death recipient on it and wraps it with asInterface, returning null
     * when the lookup fails. linkToDeath throws RemoteException if the binder is already dead, and
     * the callers catch it.
     */
    private static ITDemuxManager createITDemuxManagerIns() throws RemoteException {
        if (mTDemuxManagerClient != null) {
            return mTDemuxManagerClient;
        }

        IBinder binder = TService.getService(ServiceName);
        if (binder == null) {
            Log.d(TAG, "get service " + ServiceName + " from service manager fail");
            return null;
        }
        binder.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                // Clearing the cache makes the next startFilter or stopFilter do a fresh lookup
                // instead of using a dead proxy.
                mTDemuxManagerClient = null;
            }
        }, 0);
        mTDemuxManagerClient = ITDemuxManager.Stub.asInterface(binder);
        if (mTDemuxManagerClient == null) {
            Log.w(TAG, "getService failure,not found service");
            return null;
        }
        return mTDemuxManagerClient;
    }

    /**
     * Creates the shared instance on the first call; later calls return the same object and only
     * swap in the new context.
     */
    public static TDemuxManager getInstance(Context context){
        Log.d(TAG,"getInstance,context:" + context);
        if(mTDemuxManager == null){
            mTDemuxManager = new TDemuxManager(context);
        } else {
            mContext = context;
        }
        return mTDemuxManager;
    }

    /**
     * start filter
     * @return the service's result, or -1 if the service is unavailable or the call failed
     */
    public int startFilter(int DataSource, int mPid, int mPri, TFilterParam mFilterParam, ITFilterListener mTFilterCallBack) {
        Log.d(TAG,"entering startFilter ");
        try {
            ITDemuxManager tdemux = createITDemuxManagerIns();
            if (tdemux != null) {
                // The service's result is returned as is, so a -1 from the service and a -1 from a
                // failure here look the same to the caller.
                return tdemux.startFilter(DataSource, mPid, mPri, mFilterParam, mTFilterCallBack);
            } else {
                Log.d(TAG,"mTDemuxManagerClient is null");
            }
        } catch (RemoteException e) {
            // A RemoteException from either the lookup or the call itself is logged, and the
            // method then returns -1 below.
            Log.e(TAG,"startFilter failed," + e.toString());
        }
        return -1;
    }
    /**
     * stop filter
     * @return the service's result, or -1 if the service is unavailable or the call failed
     */
    public int stopFilter(int handle) {
        Log.d(TAG,"entering stopFilter ");
        try {
            ITDemuxManager tdemux = createITDemuxManagerIns();
            if (tdemux != null) {
                return tdemux.stopFilter(handle);
            } else {
                Log.d(TAG,"mTDemuxManagerClient is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG,"stopFilter failed," + e.toString());
        }
        // Reached when no client could be obtained or the call threw.
        return -1;
    }


    public static final int DEMUX_SOURCE_TYPE_TS = 0; //TS source type

    public static final int DEMUX_SOURCE_TYPE_MEMORY_TS = 1; //memory ts source type

    public static final int DEMUX_SOURCE_TYPE_TLV = 2; // TLV source type

    public static final int DEMUX_SOURCE_TYPE_MEMORY_TLV = 3; // memory TLV source type

    public static final int DEMUX_SOURCE_TYPE_ALP = 4; // ALP source type

    public static final int DEMUX_SOURCE_TYPE_MEMORY_ALP = 5;

    public static final int TS_PATH_0 = 0;
    public static final int TS_PATH_1 = 1;
    /**
     * TS_PATH_MAX equals the number of path values above it (0 and 1).
     */
    public static final int TS_PATH_MAX = 2;

    public static final int FILTER_VIDEO_PID_TYPE = 0x0;

    public static final int FILTER_AUDIO_PID_TYPE = 0x1;

    public static final int FILTER_AUDIO_DESCRIPTOR_PID_TYPE = 0x2;

    public static final int FILTER_CLOSE_CAPTION_PID_TYPE = 0x3;

    public static final int FILTER_SECTION_PID_TYPE = 0x4;

    public static final int FILTER_PES_PID_TYPE = 0x5;

    public static final int FILTER_SUBTITLE_PID_TYPE = 0x6;

    public static final int FILTER_PCR_PID_TYPE = 0x7;

    public static final int FILTER_TTX_PID_TYPE = 0x8;

    public static final int FILTER_DATA_PID_TYPE = 0x9;

    public static final int FILTER_TEMI_PES_PID_TYPE = 0xA;

    public static final int FILTER_TSC_PID_TYPE = 0xB;

    public static final int FILTER_ADAPTATION_FIELD_TYPE = 0xC;

    public static final int FILTER_TS_RAW_DATA = 0xD;

    public static final int FILTER_TS_PID_TYPE = 0xE;

    /**
     * These annotations have SOURCE retention, so they serve only lint and compile-time checks of
     * int arguments and leave nothing at runtime.
     */
    @IntDef({EVENT_DATA_READY,EVENT_DATA_ERROR,EVENT_DATA_TIMEOUT,EVENT_DATA_SCM_CHANGED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType{}

    public static final int EVENT_DATA_READY = 0;

    public static final int EVENT_DATA_ERROR = 1;

    public static final int EVENT_DATA_TIMEOUT = 2;

    public static final int EVENT_DATA_SCM_CHANGED = 3;

    /**
     * SubType allows only four of the filter kinds, while MainType below allows all fifteen.
     */
    @IntDef({FILTER_VIDEO_PID_TYPE,FILTER_AUDIO_PID_TYPE,FILTER_AUDIO_DESCRIPTOR_PID_TYPE,FILTER_PCR_PID_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubType {}

    @IntDef({FILTER_VIDEO_PID_TYPE,FILTER_AUDIO_PID_TYPE,FILTER_AUDIO_DESCRIPTOR_PID_TYPE,
            FILTER_CLOSE_CAPTION_PID_TYPE,FILTER_SECTION_PID_TYPE,FILTER_PES_PID_TYPE,FILTER_SUBTITLE_PID_TYPE,
            FILTER_PCR_PID_TYPE,FILTER_TTX_PID_TYPE,FILTER_DATA_PID_TYPE,FILTER_TEMI_PES_PID_TYPE,FILTER_TSC_PID_TYPE,
            FILTER_ADAPTATION_FIELD_TYPE,FILTER_TS_RAW_DATA,FILTER_TS_PID_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MainType {}
}
