/*
 * Gives callers synchronous access to the PVR playback service, covering capture and event
 * lookups, video, audio and subtitle track queries, the current motion and the play time. Each
 * remote query is forwarded to an interface obtained through createPvrPlaybackRemoteIns. That
 * method returns the static cached proxy, or looks the binder up through TService and caches it.
 * getInstance keeps one instance per process and tries to bind once up front, but each query
 * retries the binding lazily, so callers need no set-up order beyond obtaining an instance. A
 * death recipient clears the shared cache when the service dies, so the next query rebinds instead
 * of calling a dead proxy.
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
 * Client-side wrapper around the "com.ralsadex.dtv.pvrPlayback" binder service. Every query goes
 * through the cached remote interface and maps a missing service or a RemoteException to a
 * fallback value instead of throwing.
 */
public class TPvrPlaybackManager {
    //playing motions
    public static final int PLAYBACK_MOTION_NUM = 16;
    /**
     * Motion codes run contiguously from 0 to 15, which is sixteen values and matches
     * PLAYBACK_MOTION_NUM. Fast-forward, fast-backward and slow-motion each take a block of
     * consecutive codes.
     */
    public static final int PLAYBACK_MOTION_PAUSE = 0;
    public static final int PLAYBACK_MOTION_NORMAL = 1;
    public static final int PLAYBACK_MOTION_FF_2X = 2;
    public static final int PLAYBACK_MOTION_FF_4X = 3;
    public static final int PLAYBACK_MOTION_FF_8X = 4;
    public static final int PLAYBACK_MOTION_FF_16X = 5;
    public static final int PLAYBACK_MOTION_FF_32X = 6;
    public static final int PLAYBACK_MOTION_FB_2X = 7;
    public static final int PLAYBACK_MOTION_FB_4X = 8;
    public static final int PLAYBACK_MOTION_FB_8X = 9;
    public static final int PLAYBACK_MOTION_FB_16X = 10;
    public static final int PLAYBACK_MOTION_FB_32X = 11;
    public static final int PLAYBACK_MOTION_SF_1_2_X = 12;
    public static final int PLAYBACK_MOTION_SF_1_4_X = 13;
    public static final int PLAYBACK_MOTION_SF_1_8_X = 14;
    public static final int PLAYBACK_MOTION_SF_1_16_X = 15;

    /**
     * With source retention this annotation only lets lint flag ints outside the sixteen listed
     * codes where it is applied. Nothing checks the value at run time.
     */
    @IntDef({PLAYBACK_MOTION_PAUSE, PLAYBACK_MOTION_NORMAL, PLAYBACK_MOTION_FF_2X,
            PLAYBACK_MOTION_FF_4X, PLAYBACK_MOTION_FF_8X, PLAYBACK_MOTION_FF_16X,
            PLAYBACK_MOTION_FF_32X, PLAYBACK_MOTION_FB_2X, PLAYBACK_MOTION_FB_4X,
            PLAYBACK_MOTION_FB_8X, PLAYBACK_MOTION_FB_16X, PLAYBACK_MOTION_FB_32X,
            PLAYBACK_MOTION_SF_1_2_X, PLAYBACK_MOTION_SF_1_4_X, PLAYBACK_MOTION_SF_1_8_X,
            PLAYBACK_MOTION_SF_1_16_X})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PvrPlaybackPlayingMotion {}

    /**
     * Key looked up through TService.getService when no cached proxy exists.
     */
    public static final String ServiceName = "com.ralsadex.dtv.pvrPlayback";
    /**
     * Local constant returned by getPvrPlaybackVersion; the service is never asked for its
     * version.
     */
    public static final String PvrPlaybackVersion = "1.0";

    private Context mContext;
    /**
     * Static, so every instance and the static helpers share one proxy. It is written by
     * createPvrPlaybackRemoteIns and reset to null by the death recipient. Because it is public,
     * code outside this class can replace it too.
     */
    public static ITPvrPlaybackManager pvrPlaybackInterface;

    /**
     * Process-wide instance handed out by getInstance; it is created on the first call and never
     * cleared.
     */
    private static TPvrPlaybackManager tPvrPlaybackManager;
    private static final String TAG = "TCaptionManager";

    public static final String ACTION_SET_VIDEO_TRACK = "com.ralsadex.dtv.pvr.playbackAction.SET_VIDEO_TRACK";
    public static final String ACTION_SET_AUDIO_TRACK = "com.ralsadex.dtv.pvr.playbackAction.SET_AUDIO_TRACK";
    public static final String ACTION_STOP_PLAYBACK = "com.ralsadex.dtv.pvr.playbackAction.STOP_PLAYBACK";
    public static final String ACTION_SET_SUBTITLE = "com.ralsadex.dtv.pvr.playbackAction.SET_SUBTITLE";
    public static final String ACTION_SET_PLAYING_MOTION = "com.ralsadex.dtv.pvr.playbackAction.SET_PLAYING_MOTION";
    public static final String ACTION_SET_AUTO_CAPTURE = "com.ralsadex.dtv.pvr.playbackAction.SET_AUTO_CAPTURE";
    public static final String ACTION_SET_PLAY_SEEK = "com.ralsadex.dtv.pvr.playbackAction.SET_PLAY_SEEK";

    /**
     * Returns the cached proxy when present. Otherwise it fetches the binder, registers a death
     * recipient and caches the converted interface. If the lookup fails it returns null without
     * caching, so the next call tries again. A RemoteException thrown while linking reaches the
     * caller, and the query methods turn it into their fallback value.
     */
    private static ITPvrPlaybackManager createPvrPlaybackRemoteIns() throws RemoteException {
        if (pvrPlaybackInterface != null) {
            return pvrPlaybackInterface;
        }
        IBinder sService = TService.getService(ServiceName);
        if (sService == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }
        // The recipient is registered before the proxy is cached. If the binder is already dead,
        // linkToDeath throws and the cache stays null rather than holding a dead proxy.
        sService.linkToDeath(new IBinder.DeathRecipient() {
            public void binderDied() {
                Log.i(TAG, "binderDied");
                pvrPlaybackInterface = null;
            }
        }, 0);
        // The cache is assigned here, so concurrent first calls may each look up and link
        // separately, and the last assignment wins.
        pvrPlaybackInterface = ITPvrPlaybackManager.Stub.asInterface(sService);

        if (pvrPlaybackInterface == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        }
        return pvrPlaybackInterface;
    }


    /**
     * Direct construction yields a separate object that still shares the static proxy cache with
     * the singleton.
     */
    public TPvrPlaybackManager(Context context) {
        this.mContext = context;
    }

    /**
     * The instance is stored before binding is attempted. If binding throws, the exception
     * propagates, but later calls return that stored instance without retrying the eager bind. A
     * failed bind that returns null is only logged, and queries still rebind lazily.
     */
    public static TPvrPlaybackManager getInstance(Context mContext) throws RemoteException {
        Log.d(TAG, "getInstance");
        if (null == tPvrPlaybackManager) {
            tPvrPlaybackManager = new TPvrPlaybackManager(mContext);
            ITPvrPlaybackManager tmp = createPvrPlaybackRemoteIns();
            if (tmp == null) {
                Log.e(TAG, "captionInterface is null");
            }
        } else {
            // Later calls keep the first instance but overwrite its context with the one just
            // passed.
            tPvrPlaybackManager.mContext = mContext;
        }
        return tPvrPlaybackManager;
    }
    
    /**
     * Returns false both when the service reports no file and when the service is unreachable, so
     * a caller cannot tell the two cases apart.
     */
    public boolean isPvrFileExist(int filte, String path) {
        try {
           ITPvrPlaybackManager managerInterface = createPvrPlaybackRemoteIns();
            if (managerInterface != null) {
               return managerInterface.isPvrFileExist(filte, path);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return false;
            }
        }catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return false;
        }
    }


    //for get pvr capture info list, refer to TPvrCaptureInfo
    public List<TPvrCaptureInfo> getPvrCaptureList(String eventUuid) {
        // Returns the service's list as received. Null means the lookup failed or the binder call
        // threw.
        try {
           ITPvrPlaybackManager managerInterface = createPvrPlaybackRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getPvrCaptureList(eventUuid);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return null;
            }
        }catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return null;
        }
    }

    //get playing pvr event info, refer to TPvrEventInfo
    public TPvrEventInfo getPvrPlayEventInfo(String eventUuid, long time) {
        // Forwards the uuid and time unchanged. Null signals an unreachable service or a failed
        // call.
        try {
           ITPvrPlaybackManager managerInterface = createPvrPlaybackRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getPvrPlayEventInfo(eventUuid, time);
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return null;
            }
        }catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return null;
        }
    }

    //get video track index of pvr playing
    public int getPvrPlayVideoTrackIndex() {
        // -1 marks failure and lies outside any valid index, so callers can test it directly.
        try {
           ITPvrPlaybackManager managerInterface = createPvrPlaybackRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getPvrPlayVideoTrackIndex();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return -1;
            }
        }catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return -1;
        }
    }

    //get video track info list of pvr playing, refer to TPvrVideoTrackInfo
    public List<TPvrVideoTrackInfo> getPvrPlayVideoTrackInfo() {
        // Null on failure, which callers can tell apart from a list the service returns.
        try {
           ITPvrPlaybackManager managerInterface = createPvrPlaybackRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getPvrPlayVideoTrackInfo();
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
     * -1 on failure keeps an error distinct from a genuine count of zero tracks.
     */
    public int getAudioTrackCount() {
        try {
           ITPvrPlaybackManager managerInterface = createPvrPlaybackRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getAudioTrackCount();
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
     * -1 on failure, matching the other index getters.
     */
    public int getAudioTrackIndex() {
        try {
           ITPvrPlaybackManager managerInterface = createPvrPlaybackRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getAudioTrackIndex();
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
     * Returns the service's list of track descriptions as delivered, or null if the service is
     * unreachable or the call throws.
     */
    public List<String> getAudioTrackInfo() {
        try {
           ITPvrPlaybackManager managerInterface = createPvrPlaybackRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getAudioTrackInfo();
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
     * -1 when the service cannot be reached or the call throws, which callers can tell apart from
     * a real index of 0 or more.
     */
    public int getSubtitleIndex() {
        try {
           ITPvrPlaybackManager managerInterface = createPvrPlaybackRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getSubtitleIndex();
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
     * -1 on failure, so a real count of zero remains distinguishable.
     */
    public int getSubtitleCount() {
        try {
           ITPvrPlaybackManager managerInterface = createPvrPlaybackRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getSubtitleCount();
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
     * Null on failure, in the same way as getAudioTrackInfo.
     */
    public List<String> getSubtitleInfo() {
        try {
           ITPvrPlaybackManager managerInterface = createPvrPlaybackRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getSubtitleInfo();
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
     * The fallback is 1, which is PLAYBACK_MOTION_NORMAL, not -1. An unreachable service therefore
     * reads as normal-speed playback, and callers cannot detect the failure from this value.
     */
    public int getCurrentMotion() {
        try {
           ITPvrPlaybackManager managerInterface = createPvrPlaybackRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getCurrentMotion();
            } else {
                Log.d(TAG, "mContext is null or managerInterface is null");
                return 1;
            }
        }catch (RemoteException e) {
            Log.d(TAG, "RemoteException");
            return 1;
        }
    }

    /**
     * Returns the service's value unchanged; -1 (as a long) signals failure.
     */
    public long getCurrentPlayTime() {
        try {
           ITPvrPlaybackManager managerInterface = createPvrPlaybackRemoteIns();
            if (managerInterface != null) {
               return managerInterface.getCurrentPlayTime();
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
     * Static and local, so it works even when no service is bound.
     */
    public static String getPvrPlaybackVersion(){
        return PvrPlaybackVersion;
    }



}
