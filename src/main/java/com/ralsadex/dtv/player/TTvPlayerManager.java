/*
 * Client-side wrapper for a remote TV player service reached over Binder. getInstance creates a
 * process-wide singleton and tries an initial bind. Every forwarding method except getEasString
 * first calls createRemoteIns, which returns the cached proxy or looks the service up again by
 * ServiceName; a death recipient clears that cache so the next call reconnects. Each call forwards
 * to ITTvPlayerManager, logs the outcome, and turns an unreachable service or any thrown exception
 * into a default result (null, false, an empty list or an empty string), so callers never see an
 * exception. The public constants give track-query types, play types, event codes and
 * video-unavailable reason codes.
 */
package com.ralsadex.dtv.player;

import android.content.Context;
import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-instance state; the only shared state is the static proxy cache, so every instance
 * talks to the same remote object.
 */
public class TTvPlayerManager {
    /**
     * Source-retention marker with no elements, so it adds nothing at runtime; the constants 0x0
     * through 0xB below are the values meant for it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackType {}
    /**
     * These type codes go unchanged to getTvTrackInfoList, which hands them to the service; this
     * class does not interpret them.
     */
    public static final int DEFAULT_VIDEO_TRACK = 0x0; // the default video track
    public static final int DEFAULT_AUDIO_TRACK = 0x1; // the default audio track
    public static final int DEFAULT_CAPTION_TRACK = 0x2; // the default subtitle track
    public static final int CURRENT_VIDEO_TRACK = 0x3; // the current video track
    public static final int CURRENT_AUDIO_TRACK = 0x4; // the current audio track
    public static final int CURRENT_CAPTION_TRACK = 0x5; // the current subtitle track

    /**
     *  Get the first video track and audio track currently played.
     */
    public static final int DEFAULT_VIDEO_AUDIO_TRACK = 0x6;

    /**
     *  Get the current video track and audio track
     */
    public static final int CURRENT_VIDEO_AUDIO_TRACK = 0x7;

    /**
     *  get all audio track, info is list of TAudioInfo.TAudioTrackInfo.
     */
    public static final int ALL_AUDIO_TRACK = 0x8;
    /**
     *  get all video track, info is list of TvTrackInfo(video).
     */
    public static final int ALL_VIDEO_TRACK = 0x9;
    /**
     *  get all caption track, info is list of TvTrackInfo(subtitle).
     */
    public static final int ALL_CAPTION_TRACK = 0xA;
    /**
     *  get all track, info is list of TvTrackInfo.
     */
    public static final int ALL_TRACK = 0xB;

    private static final String TAG = "TTvPlayerManager";
    /**
     * The values act as bit flags: VIDEO_AND_AUDIO is 0x1 | 0x2 = 0x3, so a combined request is
     * the union of the two single-track requests.
     */
    public static final int PLAY_TYPE_VIDEO = 0x1; // only play video track.
    public static final int PLAY_TYPE_AUDIO = 0x2; // only play audio track.
    public static final int PLAY_TYPE_VIDEO_AND_AUDIO = 0x3; // play video and audio tracks.
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayType {}

    /**
     * Name passed to TService.getService in createRemoteIns; it must match the name under which
     * the remote player registers, or every call falls back to its default result.
     */
    public static final String ServiceName = "com.ralsadex.dtv.TvPlayer";
    public static final String TV_TRACK_INFO_EXTRA_PID = "pid";
    public static final String TV_TRACK_INFO_EXTRA_COMPONENT_TAG = "component_tag";
    public static final String TV_TRACK_INFO_EXTRA_COMPONENT_STREAM_TYPE = "component_stream_type";

    public static int EVENT_NIT_VERSION_CHANGED = 1130;


    public static int EVENT_TV_VIDEO_MUTE                    = 1280;
    public static final int EVENT_DTV_REQUEST_CHANGE_CHANNEL = 1300;
    public static final int EVENT_DTV_SERVICE_EWBS           = 1307;// for EWBS ts

    /**
     * Both alert codes are offsets from EVENT_DTV_SERVICE_EWBS, and the EAS detail-channel codes
     * below are offsets from the alert start code, so changing the base value shifts all four.
     */
    public static final int EVENT_DTV_EMERGENCY_ALERT_START = EVENT_DTV_SERVICE_EWBS + 28;//1335  start EAS
    public static final int EVENT_DTV_EMERGENCY_ALERT_STOP  = EVENT_DTV_SERVICE_EWBS + 29;//1336  stop EAS

    public static int EVENT_DTV_EAS_DETAILS_CHANNEL_START = EVENT_DTV_EMERGENCY_ALERT_START + 7; //1342;
    public static int EVENT_DTV_EAS_DETAILS_CHANNEL_STOP  = EVENT_DTV_EAS_DETAILS_CHANNEL_START + 1;//1343;

    // Event when Emergency Warning
    public static final int EVENT_DTV_NOTIFY_EWS = 2034;

    /**
     * Reason codes sit in a block starting at 0xff00 and rise by one, so each reason is 0xff00
     * plus its index, e.g. VIDEO_8K_UNSUPPORTED is 0xff00 + 7.
     */
    public static final int VIDEO_UNAVAILABLE_REASON_INVALID_SERVICE         = 0xff00;// invalid service
    public static final int VIDEO_UNAVAILABLE_REASON_NO_CI_MODULE            = 0xff01;// no ci module
    public static final int VIDEO_UNAVAILABLE_REASON_SCRAMBLED_PROGRAM       = 0xff02;// scrambled Program
    public static final int VIDEO_UNAVAILABLE_REASON_DATA_ONLY               = 0xff03;// data only
    public static final int VIDEO_UNAVAILABLE_REASON_RUNNING_STATUS_NOT_RUNNING = 0xff04;// running status not running
    public static final int VIDEO_UNAVAILABLE_REASON_VIDEO_UNSUPPORTED       = 0xff05;// video unsupported
    public static final int VIDEO_UNAVAILABLE_REASON_AUDIO_UNSUPPORTED       = 0xff06;// audio unsupported
    public static final int VIDEO_UNAVAILABLE_REASON_VIDEO_8K_UNSUPPORTED    = 0xff07;// video 8K unsupported

    /**
     * Created lazily by getInstance and never cleared, so the first instance lives for the rest of
     * the process.
     */
    private static TTvPlayerManager sInstance = null;
    /**
     * Cached remote proxy shared by all calls; the death recipient resets it to null, which makes
     * the next createRemoteIns look up the service again.
     */
    private static ITTvPlayerManager playerManagerIns;

    /**
     * Returns the cached proxy when present; otherwise fetches the binder, links a death
     * recipient, wraps the binder and caches the proxy. It returns null when the service is not
     * registered. A RemoteException from linkToDeath propagates to the caller, and every caller
     * catches it.
     */
    private static ITTvPlayerManager createRemoteIns() throws RemoteException {
        if (playerManagerIns != null) {
            return playerManagerIns;
        }

        // A null result means no service is registered under ServiceName right now; nothing is
        // cached, so a later call tries again.
        IBinder b = TService.getService(ServiceName);
        if (b == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }
        // Clearing the cache here is what lets the wrapper recover after the remote process dies;
        // without it, calls would keep using a dead proxy and fail inside the catch blocks.
        IBinder.DeathRecipient recipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                playerManagerIns = null;
            }
        };
        // linkToDeath throws RemoteException if the binder is already dead, so a service that dies
        // between lookup and linking is reported as a failure and never cached.
        b.linkToDeath(recipient, 0);
        ITTvPlayerManager inst = ITTvPlayerManager.Stub.asInterface(b);
        playerManagerIns = inst;
        if (inst == null) {
            Log.w(TAG, "getService failure,not found service");
            return null;
        }
        return inst;
    }

    /**
     * The context is accepted but not stored; the instance depends on nothing but the static
     * proxy.
     */
    private TTvPlayerManager(Context context) {
    }

    /**
     * The singleton is assigned before the bind attempt, so a missing service or a thrown
     * exception still returns a usable instance whose methods retry the lookup on each call. No
     * locking guards creation.
     */
    public static TTvPlayerManager getInstance(Context context) {
        try {
            if (sInstance == null) {
                Log.d(TAG, "getInstance");
                sInstance = new TTvPlayerManager(context);
                ITTvPlayerManager remoteIns = createRemoteIns();
                if (remoteIns == null) {
                    Log.e(TAG, "ITTvPlayerManager is null");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sInstance;
    }

    /**
     * get AudioPreSelection information
     * @param audioId audio track id
     * @return list of TAudioPreSelectionInfo
     */
    public List<TAudioPreSelectionInfo> getAudioPreSelectionInfo(int audioId) {
        // Null is returned both when the service is unreachable and when the call throws, so
        // callers must treat null as "no information".
        List<TAudioPreSelectionInfo> selectionInfo = null;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                selectionInfo = inst.getAudioPreSelectionInfo(audioId);
                Log.d(TAG, "getAudioPreSelectionInfo audioId:" + audioId + ", selectionInfo:" + selectionInfo);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "getAudioPreSelectionInfo failed," + e.toString());
        }
        return selectionInfo;
    }


    /**
     * A null result means no information; a non-null result comes straight from the service, and
     * its track list is only read for logging.
     */
    public TAudioInfo getAudioTrackInfo() {
        TAudioInfo audio = null;
        Log.d(TAG, "getAudioTrackInfo playerManagerIns: " + playerManagerIns);
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                audio = inst.getAudioTrackInfo();
                if (audio.getAudioTrackList() != null) {
                    Log.d(TAG, "getAudioTrackInfo  " + audio.getAudioTrackList().size());
                    List<TAudioInfo.TAudioTrackInfo> trackInfos = audio.getAudioTrackList();
                    Log.d(TAG, "getAudioTrackInfo trackInfo size: " + trackInfos.size());
                    for (TAudioInfo.TAudioTrackInfo trackInfo : trackInfos) {
                        Log.d(TAG, "getAudioTrackInfo trackInfo: " + trackInfo);
                    }
                } else {
                    Log.d(TAG, "getAudioTrackInfo getAudioTrackList is null ");
                }
                Log.d(TAG, "getAudioTrackInfo audio:" + audio);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "getAudioTrackInfo failed," + e.toString());
        }
        return audio;
    }


    public TEwsInfo getDtvEWSInfo() {
        // Stays null unless the remote call succeeds.
        TEwsInfo ewsInfo = null;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                ewsInfo = inst.getDtvEWSInfo();
                Log.d(TAG, "getDtvEWSInfo success");
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "getDtvEWSInfo failed," + e.toString());
        }
        return ewsInfo;
    }

    public String getEasString() {
        // Defaults to an empty string, so callers get "" rather than null when nothing is fetched.
        String easString = new String();
        // Unlike the other methods, this contacts the service only when a proxy is already cached;
        // if no earlier call has bound, or the binder has died, it returns "" without trying to
        // reconnect.
        if (playerManagerIns != null) {
            try {
                ITTvPlayerManager inst = createRemoteIns();
                if (inst != null) {
                    easString = inst.getEasString();
                    Log.d(TAG, "getEasString success, ");
                } else {
                    Log.d(TAG, "managerInterface is null");
                }
            } catch(Exception e) {
                Log.e(TAG, "getEasString failed," + e.toString());
            }
        }
        return easString;
    }

    /**
     * Returns null on any failure, and the service's own result, possibly null, otherwise.
     */
    public Uri getEwbsChannelUri() {
        Uri channelUri = null;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                channelUri = inst.getEwbsChannelUri();
                Log.d(TAG, "getEwbsChannelUri success, channelUri:" + channelUri);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "getEwbsChannelUri failed," + e.toString());
        }

        return channelUri;
    }

    /**
     * Null when the service is unreachable or the call fails; the failure log line uses the
     * selectPreSelection label.
     */
    public TMtsInfo getMtsInfo() {
        TMtsInfo mtsInfo = null;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                mtsInfo = inst.getMtsInfo();
                Log.d(TAG, "getMtsInfo mtsInfo:" + mtsInfo);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "selectPreSelection failed," + e.toString());
        }
        return mtsInfo;
    }


	/**
	 * Returns a new ArrayList that is never null: it is empty when the service is missing, returns
	 * null, or throws, and otherwise holds the service's entries in order.
	 */
	public List<TOpenChipRating> getOpenChipRatings() {
	    // Locks the instance, which getInstance makes process-wide, so concurrent calls from
	    // different threads are serialized.
	    synchronized (this) {
            List<TOpenChipRating> ret = new ArrayList<TOpenChipRating>();
	        try {
	            ITTvPlayerManager inst = createRemoteIns();
	            if (inst != null) {
	                List<TOpenChipRating> tmpList = inst.getOpenChipRatings();
	                if (tmpList != null){
	                    Log.d(TAG, "" + "tmpList size= " + tmpList.size());
	                    // Entries are copied into the local list, so the caller owns a list
	                    // separate from the one the service returned; null entries are copied too
	                    // and only skipped when logging.
	                    ret.addAll(tmpList);
	                    for (TOpenChipRating tmpRate : tmpList){
	                        if (tmpRate != null) {
	                            Log.d(TAG, "" + tmpRate.toString());
	                        }
	                    }
                    }
	                Log.d(TAG, "getOpenChipRatings success, size = " + ret.size());
	            } else {
	                Log.d(TAG, "managerInterface is null");
	            }
	        } catch(Exception e) {
	            Log.e(TAG, "getOpenChipRatings failed," + e.toString());
	        }
	        return ret;
	    }
	}

    /**
     * The result Bundle comes straight from the service and is null when the service is
     * unreachable or the call throws.
     */
    public Bundle getPlayInfo(int playType) {
        Bundle ret = null;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                ret = inst.getPlayInfo(playType);
                Log.d(TAG, "getPlayInfo :, ret = " + ret);
            } else {
                Log.d(TAG, "getPlayInfo is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "getPlayInfo failed," + e.toString());
        }
        return ret;
    }

    public TSubtitleInfo getSubtitleInfo() {
        TSubtitleInfo subtitle = null;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                subtitle = inst.getSubtitleInfo();
                Log.d(TAG, "getSubtitleInfo subtitleInfo:" + subtitle);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "getSubtitleInfo failed," + e.toString());
        }
        return subtitle;
    }

    /**
     * get TvTrackInfo List information
     * @param type track type, one of the TrackType values
     * @return list of TvTrackInfo
     */

    public List<TvTrackInfo> getTvTrackInfoList(int type) {
        // Null means failure or no service, which callers can tell apart from an empty list the
        // service returns.
        List<TvTrackInfo> infoList = null;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                infoList = inst.getTvTrackInfoList(type);
                Log.d(TAG, "getTvTrackInfoList type:" + type + ", infoList:" + infoList);
            } else {
                Log.d(TAG, "getTvTrackInfoList managerInterface is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "getTvTrackInfoList failed," + e.toString());
        }
        return infoList;
    }

    /**
     * False is returned both when the input is not locked and when the service cannot be reached,
     * so callers cannot tell the two apart. The log lines use the TempUnLock label.
     */
    public boolean isInputSourceTempLock(String inputId) {
        boolean ret = false;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                ret = inst.isInputSourceTempLock(inputId);
                Log.d(TAG, "isInputSourceTempUnLock inputId:" + inputId + ", ret = " + ret);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "isInputSourceTempUnLock failed," + e.toString());
        }
        return ret;
    }

    /**
     * Returns false when the service is unreachable or throws, as well as when audio description
     * is unsupported.
     */
    public boolean isSupportAudioDescription() {
        boolean ret = false;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                ret = inst.isSupportAudioDescription();
                Log.d(TAG, "isSupportAudioDescription :, ret = " + ret);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "isSupportAudioDescription failed," + e.toString());
        }
        return ret;
    }

    /**
     * Play the specified trackInfo
     * @param type video type or audio type
     * @param tvTrackInfoList list of play info
     * @return true if success, false otherwise.
     */

    public boolean playByTvTrackInfo(int type, List<TvTrackInfo> tvTrackInfoList) {
        boolean ret = false;
        // Null or empty input is rejected before any service lookup, so it never triggers a bind
        // attempt.
        if (tvTrackInfoList == null || tvTrackInfoList.size() == 0) {
            Log.d(TAG, "playByTvTrackInfo :invalid param.");
            return false;
        }

        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                // The list is passed through as given; type and list contents are checked only by
                // the service.
                ret = inst.playByTvTrackInfo(type, tvTrackInfoList);
                Log.d(TAG, "playByTvTrackInfo :, ret = " + ret);
            } else {
                Log.d(TAG, "playByTvTrackInfo managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "playByTvTrackInfo failed," + e.toString());
        }
        return ret;
    }

    /**
     * Failures are only logged; callers get no signal that the reset did not happen.
     */
    public void resetOpenChipRatings() {
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                inst.resetOpenChipRatings();
                Log.d(TAG, "resetOpenChipRatings success, ");
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "resetOpenChipRatings failed," + e.toString());
        }
    }

    /**
     * Select an audio track
     * @param audioId audio track id
     * @return true if success, false otherwise.
     */
    public boolean selectAudioTrack(int audioId) {
        boolean ret = false;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                // The log records only the requested id, not the returned result.
                ret = inst.selectAudioTrack(audioId);
                Log.d(TAG, "selectAudioTrack audioId:" + audioId);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "selectAudioTrack failed," + e.toString());
        }
        return ret;
    }

    /**
     * Select an audio pre-selection
     * @param audioId audio track id
     * @param selectionId pre-selection id
     * @return true if success, false otherwise.
     */
    public boolean selectPreSelection(int audioId, int selectionId) {
        boolean ret = false;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                // The log records only the ids sent, not whether the service accepted them.
                ret = inst.selectPreSelection(audioId, selectionId);
                Log.d(TAG, "selectPreSelection audioId:" + audioId + ", selectionId :"+  selectionId);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "selectPreSelection failed," + e.toString());
        }
        return ret;
    }

    /**
     * Returns false if the service is missing or throws; the log records only the id.
     */
    public boolean selectSubtitleTrack(int id) {
        boolean ret = false;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                ret = inst.selectSubtitleTrack(id);
                Log.d(TAG, "selectSubtitleTrack id:" + id);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "selectSubtitleTrack failed," + e.toString());
        }
        return ret;
    }

    /**
     * Set the Emergency Warning switch
     * @param flag switch flag
     */
    public void setEwsEnable(int flag) {
        // Returns nothing, so a missing service or a failed call is visible only in the log.
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                inst.setEwsEnable(flag);
                Log.d(TAG, "setEwsEnable success, flag:" + flag);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "setEwsEnable failed," + e.toString());
        }
    }
    /**
     * Set the multiplex sound (MTS) type
     * @param setId MTS type id
     * @return true if success, false otherwise.
     */
    public boolean setMtsType(int setId) {
        boolean ret = false;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                // The result is false when no service is bound or the call throws; the log shows
                // only the requested type id.
                ret = inst.setMtsType(setId);
                Log.d(TAG, "setMtsType setId:" + setId);
            } else {
                Log.d(TAG, "managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "setMtsType failed," + e.toString());
        }
        return ret;
    }

    /**
     * Stop playing
     * @param playerId player id
     * @return true if success, false otherwise.
     */
    public boolean stopPlay(int playerId, boolean newCreate) {
        // Both arguments go to the service unchanged; this class does not check playerId or read
        // newCreate.
        boolean ret = false;
        try {
            ITTvPlayerManager inst = createRemoteIns();
            if (inst != null) {
                ret = inst.stopPlay(playerId, newCreate);
                Log.d(TAG, "stopPlay :, ret = " + ret);
            } else {
                Log.d(TAG, "stopPlay managerInterface is null");
            }
        } catch(Exception e) {
            Log.e(TAG, "stopPlay failed," + e.toString());
        }
        return ret;
    }
}
