/*
 * Gives callers synchronous access to the PVR recording service, covering record state, recording
 * lists and details, class and file listings, file-info updates and file deletion. Every remote
 * method passes through createPvrRecordRemoteIns, which returns the static cached proxy or binds
 * it through TService. It registers a death recipient that clears the cache so the next call
 * rebinds. getInstance keeps one process-wide instance and attempts an eager bind whose failure is
 * only logged. State, type and id codes, event numbers and action strings are published as
 * constants for callers and broadcast handling.
 */
package com.ralsadex.dtv.pvr;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.IntDef;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Client-side wrapper around the "com.ralsadex.dtv.pvr" binder service. The binding and caching pattern
 * is the same as in the playback manager: a missing service or a RemoteException is mapped to a
 * fallback value instead of being thrown.
 */
public class TPvrRecordManager {


    public static final String ServiceName = "com.ralsadex.dtv.pvr";
    public static final String PvrRecordVersion = "1.0";

    private Context mContext;
    /**
     * Shared by all instances. It is reset to null by the death recipient, and because it is
     * public it can be overwritten from outside the class.
     */
    public static ITPvrRecordManager pvrRecordInterface;

    private static TPvrRecordManager tPvrRecordManager;
    private static final String TAG = "TPvrRecordManager";

    /**
     * States 0 to 2 form the set accepted by PvrRecordState.
     */
    public static final int RECORD_STATE_STOPPING               = 0x00;
    public static final int RECORD_STATE_PREPAREING             = 0x01;
    public static final int RECORD_STATE_RECORDING              = 0x02;

    /**
     * These event numbers are not grouped under an IntDef, so lint does not check where they are
     * used.
     */
    public static final int EVENT_RECORD_SIGNAL_RESUME          = 1205;
    public static final int EVENT_RECORD_NO_SIGNAL              = 1070;
    public static final int EVENT_RECORD_COPY_CONTROL           = 2059;
    public static final int EVENT_RECORD_EVENT_RELAY            = 2017;
    public static final int EVENT_RECORD_DELETE_FILE_FINISHED   = 2067;
    public static final int EVENT_RECORD_REGISTER_DISK_FINISHED = 2069;

    /**
     * Uses the prefix com.ralsadex.dtv.pvr.event, unlike the recordAction strings below, so
     * filters for one do not match the other.
     */
    public final static String ACTION_EVENT_NOTIFY              = "com.ralsadex.dtv.pvr.event";
    public static final String ACTION_DELETE_PVR_FILE           = "com.ralsadex.dtv.pvr.recordAction.DELETE_PVR_FILE";
    public static final String ACTION_INIT_DISK_CATALOGUE       = "com.ralsadex.dtv.pvr.recordAction.INIT_DISK_CATALOGUE";
    public static final String ACTION_DELETE_REGISTERED_DISK    = "com.ralsadex.dtv.pvr.recordAction.DELETE_REGISTERED_DISK";
    public static final String ACTION_DELETE_PVR_CONTENTS       = "com.ralsadex.dtv.pvr.recordAction.DELETE_PVR_CONTENTS";
    public static final String ACTION_SET_DEFAULT_DURATION      = "com.ralsadex.dtv.pvr.recordAction.ACTION_SET_DEFAULT_DURATION";
    public static final String ACTION_SET_AUTO_DELETE_STATUS    = "com.ralsadex.dtv.pvr.recordAction.SET_AUTO_DELETE_STATUS";
    public static final String ACTION_STOP_TIMESHIFT           = "com.ralsadex.dtv.pvr.recordAction.STOP_TIMESHIFT";
    public static final String ACTION_REGISTER_DISK           = "com.ralsadex.dtv.pvr.recordAction.ACTION_REGISTER_DISK";

    /**
     * Type and id values are the pair that getRecordState, getRecordingList and getRecordingInfo
     * take as their first two arguments.
     */
    public static final int RECORD_TYPE_RECORD              = 0x00;
    public static final int RECORD_TYPE_TIMESHIFT           = 0x01;

    public static final int RECORD_ID_0                     = 0x00;
    public static final int RECORD_ID_1                     = 0x01;

    /**
     * The annotations are not applied to the int parameters in this class, so lint does not
     * enforce them on these calls.
     */
    @IntDef({RECORD_STATE_STOPPING, RECORD_STATE_PREPAREING, RECORD_STATE_RECORDING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PvrRecordState {}

    @IntDef({RECORD_TYPE_RECORD, RECORD_TYPE_TIMESHIFT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PvrRecordType {}

    @IntDef({RECORD_ID_0, RECORD_ID_1})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PvrRecordId {}
    /**
     * Returns the cached proxy when present. A failed lookup returns null uncached so the next
     * call retries. A RemoteException from linkToDeath propagates, and each query method catches
     * it as a failure.
     */
    private static ITPvrRecordManager createPvrRecordRemoteIns() throws RemoteException {
        if (pvrRecordInterface != null) {
            return pvrRecordInterface;
        }
        IBinder sService = TService.getService(ServiceName);
        if (sService == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }
        // Clearing the static field is the only reset path, so after the service dies the next
        // call performs a fresh lookup.
        sService.linkToDeath(new IBinder.DeathRecipient() {
            public void binderDied() {
                Log.i(TAG, "binderDied");
                pvrRecordInterface = null;
            }
        }, 0);
        pvrRecordInterface = ITPvrRecordManager.Stub.asInterface(sService);

        if (pvrRecordInterface == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }
        return pvrRecordInterface;
    }


    public TPvrRecordManager(Context context) {
        this.mContext = context;
    }

    /**
     * The instance is assigned before the bind attempt. If binding throws, a later call returns
     * that instance and skips the eager bind, while queries still bind lazily. On later calls only
     * the context is replaced.
     */
    public static TPvrRecordManager getInstance(Context mContext) throws RemoteException {
        Log.d(TAG, "getInstance");
        if (null == tPvrRecordManager) {
            tPvrRecordManager = new TPvrRecordManager(mContext);
            ITPvrRecordManager tmp = createPvrRecordRemoteIns();
            if (tmp == null) {
                Log.e(TAG, "pvrRecordInterface is null");
            }
        } else {
            tPvrRecordManager.mContext = mContext;
        }
        return tPvrRecordManager;
    }

    /**
     * Forwards type and id as given. -1 on failure falls outside the 0 to 2 state codes, so it
     * cannot be mistaken for a real state.
     */
    public int getRecordState(int type, int id) {
        try {
           ITPvrRecordManager managerInterface = createPvrRecordRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getRecordState(type, id);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return -1;
            }
        }catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return -1;
        }
    }

    /**
     * -1 separates a failed query from an empty recording list, which counts 0.
     */
    public int getRecordingListCount() {
        try {
           ITPvrRecordManager managerInterface = createPvrRecordRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getRecordingListCount();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return -1;
            }
        }catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return -1;
        }
    }

    //for get recording list, refer to TPvrRecordingInfo
    public List<TPvrRecordingInfo> getRecordingList(int type, int id) {
        // Null means the service was unreachable or the call threw; otherwise the service's list
        // is returned as received.
        try {
           ITPvrRecordManager managerInterface = createPvrRecordRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getRecordingList(type, id);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
               return null;
            }
        }catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return null;
        }
    }

    //for get special program recording info, refer to TPvrRecordingInfo
    public TPvrRecordingInfo getRecordingInfo(int type, int id, String eventUuid) {
        // Returns null on failure, and also whenever the service itself returns null for the uuid.
        try {
           ITPvrRecordManager managerInterface = createPvrRecordRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getRecordingInfo(type, id, eventUuid);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return null;
            }
        }catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return null;
        }
    }

    //for get pvr class info list, refer to TPvrClassInfo
    public List<TPvrClassInfo> getPvrClassInfoListByPath(String filter) {
        // The filter string is forwarded unchanged; null on failure.
        try {
           ITPvrRecordManager managerInterface = createPvrRecordRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getPvrClassInfoListByPath(filter);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return null;
            }
        }catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return null;
        }
    }

    //for get info list in special class, refer to TPvrFileInfo
    public List<TPvrFileInfo> getPvrFileInfoList(String filter, TPvrClassInfo classInfo) {
        // Passes the class info object from getPvrClassInfoListByPath back to the service together
        // with the filter.
        try {
           ITPvrRecordManager managerInterface = createPvrRecordRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getPvrFileInfoList(filter, classInfo);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return null;
            }
        }catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return null;
        }
    }
    
     /**
     * 
     *   Used to update information to TPvrFileInfo
     * 
     */
    public void updatePvrFileInfo(String filter, TPvrFileInfoChange fileInfoChange) {
        // Returns nothing, so when the service is unreachable or the call throws, the failure is
        // only logged and the caller cannot tell that the update was not applied.
        try {
           ITPvrRecordManager managerInterface = createPvrRecordRemoteIns();
            if (managerInterface != null) {
            managerInterface.updatePvrFileInfo(filter, fileInfoChange);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
            }
        }catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
        }
    }
    
    /**
     * False covers both a refusal by the service and an unreachable service.
     */
    public boolean deletePvrFile(String path) {
        try {
           ITPvrRecordManager managerInterface = createPvrRecordRemoteIns();
            if (managerInterface != null) {
               return managerInterface.deletePvrFile(path);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return false;
            }
        }catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return false;
        }
    }
    
    /**
     * Static constant, independent of any binding.
     */
    public static String getPvrRecordVersion(){
        return PvrRecordVersion;
    }

}
