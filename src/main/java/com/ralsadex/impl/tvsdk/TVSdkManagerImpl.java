/*
 * Singleton entry point that hands out the channel, frontend, setting, input and event
 * implementations, each obtained through its own getInstance with the stored context. Property
 * reads and writes are delegated to the setting implementation, and version and screen-capture
 * queries go to platform service helpers.
 */
package com.ralsadex.impl.tvsdk;

import android.content.Context;
import android.util.Log;

import com.ralsadex.dtv.TService;
import com.ralsadex.dtv.ci.TCiManager;
import com.ralsadex.impl.ITEvent;
import com.ralsadex.impl.ITvChannel;
import com.ralsadex.impl.ITvFrontend;
import com.ralsadex.impl.ITvInput;
import com.ralsadex.impl.ITvSetting;
import com.ralsadex.impl.TVSdkManager;

public class TVSdkManagerImpl extends TVSdkManager {
    private static TVSdkManagerImpl             mTvSdkInst = null;
    private Context             mContext = null;
    private static final String TAG = "TVSdkManagerImpl";

    private TVSdkManagerImpl(Context context) {
        Log.d(TAG, " on new instance");
        mContext = context;
    }

    /**
     * The first call creates the instance. Later calls replace the stored context when a non-null
     * one is given, which affects accessors called afterwards. TEventImpl, TvChannelImpl and
     * TvFrontendImpl keep the context from their first creation.
     */
    public static TVSdkManagerImpl getInstance(Context context) {
        if (mTvSdkInst == null) {
            mTvSdkInst = new TVSdkManagerImpl(context);
        } else if(context != null){
            mTvSdkInst.setContext(context);
        }

        return mTvSdkInst;
    }

    @Override
    public Context getContext() {

        return mContext;
    }

    @Override
    public ITEvent getEventMgr() {

        return TEventImpl.getInstance(mContext);
    }

    @Override
    public String getProperty(String key, String def) {

        return TvSettingImpl.getInstance(mContext).getProperty(key, def);
    }

    @Override
    public ITvChannel getTvChannel() {

        return TvChannelImpl.getInstance(mContext);
    }

    @Override
    public ITvFrontend getTvFrontend() {

        return TvFrontendImpl.getInstance(mContext);
    }

    @Override
    public ITvSetting getTvSetting() {

        return TvSettingImpl.getInstance(mContext);
    }

    @Override
    public ITvInput getTvinput() {

        return TvInputImpl.getInstance(mContext);
    }

    /**
     * Returns null when the lookup throws.
     */
    @Override
    public String getVersion() {
        String version = null;
        try{
            version = TService.getInputVersion();
        }catch(Exception e){
            Log.d(TAG, "getVesion failure");
        }
        return version;
    }

    /**
     * Defaults to true, so capture is allowed whenever the query throws; otherwise any non-zero
     * result means allowed.
     */
    @Override
    public boolean isScreenCaptureAllowed() {
        boolean ret = true;
        try {
            ret = TCiManager.getInstance(mContext).isScreenCaptureAllowed() != 0;
        } catch (Exception e) {

        }
        return ret;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public boolean setProperty(String key, String value) {

        return TvSettingImpl.getInstance(mContext).setProperty(key, value);
    }

    @Override
    public String getVersion(int index) {
        return TService.getVersion(index);
    }

    @Override
    public boolean checkFunction(int funtionId, String packageName) {
        return true;
    }

    @Override
    public boolean systemAuthorized(String packageName) {
        return true;
    }
}
