/*
 * Client-side facade that looks up a named binder service through TService, wraps it in the
 * ITMdsManager proxy and forwards each public call to it. getInstance creates one shared
 * TMdsManager, and every forwarding method first calls createRemoteIns, which returns the cached
 * static proxy or, if none is cached, fetches and caches a fresh one. A death recipient on the
 * binder clears that cache, so the first call after the service process dies looks the service up
 * again. When no proxy can be obtained or the remote call throws RemoteException, each forwarding
 * method logs and returns a fixed fallback (null, false, -1 or 0) instead of throwing.
 */
package com.ralsadex.dtv.mds;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Provide basic interfaces to the dtv system
 *
 */
public class TMdsManager {
    private static final String TAG = "TMdsManager";
    /**
     * Name passed to TService.getService for the lookup; it has to match the name the service is
     * registered under, or every lookup yields null and every method returns its fallback.
     */
    public static final String ServiceName = "com.ralsadex.dtv.MdsManager";
    public static final int MaxAudioNum = 32;
    /**
     * Process-wide instance set by the first getInstance call; later calls reuse it and only swap
     * its context.
     */
    private static TMdsManager tMdsManager = null;
    /**
     * Replaced with the caller's context on every later getInstance call, so it holds the most
     * recent caller's context, not the first.
     */
    private Context mContext = null;
    /**
     * Proxy cache shared by all instances because it is static; null until the first successful
     * lookup and set back to null by the death recipient registered in createRemoteIns. Being
     * public, other code can also read or overwrite it.
     */
    public static ITMdsManager mdsInterface = null;

    /*Mds Location*/
    public static final int MDS_LOCATION_HOMEPAGE      =  0;
    public static final int MDS_LOCATION_PLAYERPAGE    =  1;
    public static final int MDS_LOCATION_EPG           =  2;
    public static final int MDS_LOCATION_MINIGUIDE     =  3;
    public static final int MDS_LOCATION_SEARCH        =  4;
    public static final int MDS_LOCATION_RECOMMENDATIONS    = 5;
    public static final int MDS_LOCATION_BROWSE        =  6;
    public static final int MDS_LOCATION_OTHER         =  7;
    public static final int MDS_LOCATION_COMPANIONSCREEN     = 8;
    public static final int MDS_LOCATION_SPEECH        =  9;


    /**
     * Source-retention marker for the MDS_LOCATION_* values 0 to 9 used on getLaucherUrl's
     * mdsLocation; it is dropped after compilation, so nothing at run time limits the int to that
     * range.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MdsLocationType{};

    /**
     * Event codes kept as plain ints; the methods in this class do not compare anything against
     * them, and getMdsImage only passes its own event type through to the service.
     */
    public static final int EVENT_MDS_SCH_FINISH                   = 1301;
    public static final int EVENT_MDS_DETAILED_SCH_FINISH             = 1302;
    public static final int EVENT_MDS_APPLIST_FINISH              = 1303;

    public static final int EVENT_MDS_RECOMMEND                    = 1330;
    public static final int EVENT_MDS_RECOMMEND_BY_GROUPID         = 1331;
    public static final int EVENT_MDS_RECOMMEND_BY_SERVICEID      = 1332;

    public static final int EVENT_MDS_SEARCH_FINISH                  = 1333;

    public static final int EVENT_MDS_IMAGE_PROCESS_END   = 1344;
    public static final int EVENT_MDS_SEARCH_SUGGESTION    = 1345;

    public static final int EVENT_MDS_NOW_NEXT_FINISH  = 2024;
    public static final int EVENT_MDS_RECOMMENDATION_BY_APPID_FINISH           = 2025;
    public static final int EVENT_MDS_MORE_EPISODES_FINISH  = 2026;
    public static final int EVENT_MDS_CP_PLAYER_URL_FINISH = 2027; /***cp channel player url finish event***/
    public static final int EVENT_MDS_BOX_SET_CATEGORIES_UPDATED = 2028;   /* box set categories updated */
    public static final int EVENT_MDS_BOX_SET_LISTS_FINSH  = 2029;
    public static final int EVENT_MDS_BOX_SET_CONTENT_FINSH  = 2030;
    public static final int EVENT_MDS_CLIENT_AUTH_END      = 2031;
    public static final int EVENT_MDS_AUTH_URL_CHANGED     = 2033;
    public static final int EVENT_MDS_APP_PACKAGE_FINISH   = 2035;
    public static final int EVENT_MDS_USER_SELECTION               = 2054;  /* Notify Update or Edit user selection */
    public static final int EVENT_MDS_CLM_SERVICE_LIST_INTERACTIVE_FINISH    = 2055;
    public static final int EVENT_MDS_CLM_ADVISE_USER_INTERACTIVE_SCAN       = 2056;   /* Notify user to auto scan */
    public static final int EVENT_MDS_SETUP_VIDEO_URL_UPDATE    = 2066;



    /**
     * Retrieve the shared TMdsManager, creating it and connecting to the
     * MDS service on first use.
     *
     * @param context current context
     * @return the TMdsManager instance; it is returned even if the service
     *          could not be reached.
     */
    public static TMdsManager getInstance(Context context) {
        // Only the first call builds the instance and tries to connect; later calls skip both
        // steps.
        if (tMdsManager == null) {
            try {
                // The instance is assigned before the connection attempt, so an exception from
                // createRemoteIns still leaves it in place and it is returned.
                tMdsManager = new TMdsManager(context);
                // The result is only checked for logging; a null proxy is not fatal because each
                // forwarding method calls createRemoteIns again and so retries the lookup.
                ITMdsManager scanInterface = createRemoteIns();
                if (scanInterface == null) {
                    Log.e(TAG, "scanInterface is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An existing instance keeps the cached proxy; only the context is replaced with the
            // newest caller's.
            tMdsManager.mContext = context;
        }

        return tMdsManager;
    }

    /**
     * Public, so code can also build separate instances, but they all still share the static proxy
     * cache and the same service.
     */
    public TMdsManager(Context ctx) {
        mContext = ctx;
    }

    /**
     * Returns the cached proxy or performs one lookup, returning null if the service is not found;
     * it can throw RemoteException, for example from linkToDeath when the target process has
     * already died.
     */
    private static ITMdsManager createRemoteIns() throws RemoteException {
        // Fast path: after one successful lookup every call gets the same proxy until binderDied
        // clears it.
        if (mdsInterface != null) {
            return mdsInterface;
        }

        // Null here means the service could not be obtained; callers then return their fallback
        // values.
        IBinder binder = TService.getService(ServiceName);
        if (binder == null) {
            Log.d(TAG, "get service from service manager fail");
            return null;
        }

        // The recipient resets the static proxy when the service process dies, so the next
        // createRemoteIns call looks the binder up again instead of reusing a dead proxy.
        binder.linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                mdsInterface = null;
            }
        }, 0);
        // The result is stored in the static field before the null check, so a null from
        // asInterface leaves the cache empty and the next call retries.
        mdsInterface = ITMdsManager.Stub.asInterface(binder);
        if (mdsInterface == null) {
            Log.w(TAG, "EventManager getService failure,not found service");
            return null;
        } else {
            return mdsInterface;
        }
    }


    /**
     * Returns the service's int result, or -1 when there is no proxy or the call throws
     * RemoteException.
     */
    public int deleteCookie(){
        int result = -1;
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                result = mds.deleteCookie();
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return result;
    }


    /**
     * Null is returned both for a missing service and for a RemoteException, so a caller cannot
     * tell those apart from a null list sent by the service itself.
     */
    public List<TMdsAppGroupInfo> getAppGroupList(int appGroupType,
                                                  int[] resolutionArray){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getAppGroupList(appGroupType,resolutionArray);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public List<TMdsApplicationInfo> getAppList(int appListType,
                                                String groupId){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getAppList(appListType,groupId);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    /**
     * Null on failure; a non-null string is whatever the service returns, passed through
     * unchanged.
     */
    public String getAuthUrl(){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getAuthUrl();
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public List<TMdsGroupInfo> getBoxSetCategoriesGroupInfos(int[] resolutionArray){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getBoxSetCategoriesGroupInfos(resolutionArray);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public String getBoxSetContentDescription(String groupId ){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getBoxSetContentDescription(groupId);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public TMdsRelatedGroupInfo getBoxSetContentGroupInfo(int[] resolutionArray, String boxId ){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getBoxSetContentGroupInfo(resolutionArray,boxId);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    /**
     * signal is forwarded unchanged and not checked here; null on failure.
     */
    public List<TMdsProgramContentInfo> getBoxSetContentResultsInfos(int signal){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getBoxSetContentResultsInfos(signal);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public TMdsRelatedGroupInfo getBoxSetListsGroupInfo(int[] resolutionArray, String boxId){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getBoxSetListsGroupInfo(resolutionArray,boxId);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public List<TMdsProgramBoxSetLists> getBoxSetListsResultsInfos(int signal){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getBoxSetListsResultsInfos(signal);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    /**
     * serviceId is a String here, while getNowNextProgramList, getSchProgramList and
     * getServiceInfo take it as an int.
     */
    public String getChannelLogo(String serviceId){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getChannelLogo(serviceId);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public TMdsProgramDetailInfo getDetailProgram(String crid){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getDetailProgram(crid);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    /**
     * mdsLocation is meant to be one of the MDS_LOCATION_* values but is not checked; appID is
     * forwarded unchanged and null is returned on failure.
     */
    public String getLaucherUrl(@MdsLocationType int mdsLocation, String appID){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getLaucherUrl(mdsLocation,appID);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    /**
     * EventType is passed through as given; this class does not match it against the EVENT_MDS_*
     * codes.
     */
    public String getMdsImage(String url,int EventType){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getMdsImage(url, EventType);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public String getMdsSetupVideoUrl(){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getMdsSetupVideoUrl();
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    /**
     * Falls back to false, the same value as a switch that is off, so false alone does not show
     * whether the service was reached.
     */
    public boolean getMdsSwitch(){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getMdsSwitch();
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return false;
    }

    public TMdsRelatedGroupInfo getMoreEpisodesGroup(String groupId, int[] resolution){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getMoreEpisodesGroup(groupId,resolution);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public List<TMdsProgramContentInfo> getMoreEpisodesResultsInfos(int responseCode){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getMoreEpisodesResultsInfos(responseCode);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    /**
     * Reads the program list directly from the service; requestNowNextProgramList is a separate
     * call and nothing here orders the two.
     */
    public List<TMdsProgramInfo> getNowNextProgramList (int serviceId) {
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getNowNextProgramList(serviceId);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public TMdsOndemandInfo getProgramOndemand(String programUrl){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getProgramOndemand(programUrl);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public TMdsApplicationInfo getQuicklaunchApp(){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getQuicklaunchApp();
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public List<TMdsGroupInfo> getRecommendGroupInfos(){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getRecommendGroupInfos();
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public List<TMdsProgramRecommendInfo> getRecommendProgramInfos(String groupId){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getRecommendProgramInfos(groupId);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public List<TMdsProgramInfo> getSchProgramList (int serviceId) {
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getSchProgramList(serviceId);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public List<TMdsSearchOndemandInfo> getSearchResultsInfos(int responseCode){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getSearchResultsInfos(responseCode);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public TMdsServiceInfo getServiceInfo (int serviceId) {
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getServiceInfo(serviceId);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    public TMdsUserSelection getUserSelection(){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.getUserSelection();
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    /**
     * Returns the service's int status; the -1 fallback for no proxy or RemoteException cannot be
     * told apart from a -1 sent by the service.
     */
    public int requestBoxSetContent(int[] resolutionArray, String groupId) {
        int result = -1;
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                result =  mds.requestBoxSetContent(resolutionArray,groupId);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return result;
    }

    public int requestBoxSetLists(int[] resolutionArray, String groupId) {
        int result = -1;
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                result =  mds.requestBoxSetLists(resolutionArray,groupId);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return result;
    }

    /**
     * Same fallback as the other box-set requests: -1 on missing service or RemoteException.
     */
    public int requestMoreEpisodes(String groupId, int[] resolutionArray){
        int result = -1;
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                result = mds.requestMoreEpisodes(groupId,resolutionArray);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return result;
    }

    /**
     * Unlike the -1 fallback of most other request methods, this one and requestSchProgramList
     * return 0 on failure, so 0 does not prove the request was accepted.
     */
    public int requestNowNextProgramList (int serviceId, int flag) {
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.requestNowNextProgramList(serviceId, flag);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return 0;
    }

    /**
     * startTime and endTime are forwarded as given; no ordering or range check happens here, and 0
     * is returned on failure.
     */
    public int requestSchProgramList (int serviceId, long startTime, long endTime,int flag) {
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.requestSchProgramList(serviceId,startTime, endTime,flag);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return 0;
    }

    /**
     * keyword and resolutionArray are forwarded unchanged, including null; -1 on failure.
     */
    public int requestSearch(String keyword, int[] resolutionArray){
        int result = -1;
        try {
            ITMdsManager mds = createRemoteIns();
            if(mds != null ) {
                result = mds.requestSearch(keyword,resolutionArray);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return result;
    }

    /**
     * Despite its name this returns the suggestion list straight from the call, with null on
     * failure.
     */
    public List<String> requestSearchSuggestions(String inputString){
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                return mds.requestSearchSuggestions(inputString);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return null;
    }

    /**
     * Returns the service's int result for the change, or -1 when it cannot be reached or throws
     * RemoteException.
     */
    public int setMdsSwitch(boolean enabled){
        int result = -1;
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                result = mds.setMdsSwitch(enabled);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return result;
    }

    /**
     * selType is forwarded unchecked; -1 on failure.
     */
    public int setUserSelection(int selType) {
        int result = -1;
        try {
            ITMdsManager mds =  createRemoteIns();
            if(mds != null ) {
                result = mds.setUserSelection(selType);
            } else {
                Log.d(TAG,"mContext is null or managerInterface is null");
            }
        } catch (RemoteException e) {
            Log.d(TAG,"RemoteException");
        }
        return result;
    }


}
