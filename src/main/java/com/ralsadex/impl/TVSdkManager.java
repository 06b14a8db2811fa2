/*
 * Abstract entry point for the TV SDK: a static factory picks one concrete manager and caches it,
 * and the abstract methods hand out the input, setting, channel, frontend and event sub-interfaces
 * plus version, property and permission queries. The factory first looks up a named system
 * service; if it exists, the SDK implementation is used and a death link clears the cache so the
 * next call looks again. Otherwise the choice depends on whether the channel manager class can be
 * loaded.
 */
package com.ralsadex.impl;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import com.ralsadex.impl.tvmanager.TvManagerImpl;
import com.ralsadex.impl.tvsdk.TVSdkManagerImpl;

public abstract class TVSdkManager {

    private static final String TAG="TVSdkManager";
    private static TVSdkManager mTvSdkMgrInst;
    private static final String tvServiceName = "tcl_tvinput";
    public static final int TYPE_CLASS = 0;
    public static final int TYPE_METHOD = 1;

    public static TVSdkManager getInstance(Context context)
    {
        // A cached manager is reused; a non-null context replaces the one it holds, while a null
        // context keeps the old one.
        if (mTvSdkMgrInst != null) {
            if (context != null) {
                mTvSdkMgrInst.setContext(context);
            }
            return mTvSdkMgrInst;
        }
        try {
            // ServiceManager is reached by reflection, and any failure here (missing class or
            // method, or a failing call) lands in the catch below and falls through to the class
            // check.
            IBinder tvInputService = (IBinder) Class.forName("android.os.ServiceManager")
                    .getMethod("getService", String.class).invoke(null, tvServiceName);
            if (null != tvInputService) {
                mTvSdkMgrInst = TVSdkManagerImpl.getInstance(context);
                tvInputService.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        Log.i("TVSdkManager", "binderDied");
                        // Clearing the cache on service death makes the next getInstance repeat
                        // the whole lookup.
                        mTvSdkMgrInst = null;
                    }
                }, 0);
                return mTvSdkMgrInst;
            }
        } catch (Exception e) {
            Log.d("TVSdkManager", "RemoteException reson:" + e.toString());
        }
        try {
            // If the channel manager class loads, the TvManager-backed implementation is chosen;
            // if loading throws, the catch picks TVSdkManagerImpl.
            if(null== Class.forName("com.ralsadex.tvmanager.TTvChannelManager")) {
                mTvSdkMgrInst = TVSdkManagerImpl.getInstance(context);
            }else{
                mTvSdkMgrInst = TvManagerImpl.getInstance(context);
            }
        } catch (Exception e) {
            mTvSdkMgrInst = TVSdkManagerImpl.getInstance(context);
        }
        return mTvSdkMgrInst;
    }

    public abstract Context getContext();
    public abstract void setContext(Context context);
    public abstract String getVersion();
    public abstract String getVersion(int type);
    public abstract ITvInput getTvinput();
    public abstract ITvSetting getTvSetting();

    public abstract ITvChannel getTvChannel();

    public abstract ITvFrontend getTvFrontend();

    public abstract ITEvent getEventMgr();

    public abstract boolean checkFunction(int functionId, String functionName);
    public abstract boolean systemAuthorized(String callerPackage);


    public abstract String getProperty(String varName, String defVal);
    public abstract boolean setProperty(String varName, String varVal);


    public abstract boolean isScreenCaptureAllowed();
}
