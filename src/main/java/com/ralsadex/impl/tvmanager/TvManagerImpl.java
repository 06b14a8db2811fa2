/*
 * Serves as the SDK entry object, a single shared instance that hands out the input, channel,
 * frontend, event and setting implementations, each built with the context this object currently
 * holds. Property reads and writes go to the TV manager's property store. Screen capture,
 * authorization and version queries are forwarded to the CI, function and factory managers. Unlike
 * the sub-managers, this object takes each non-null context passed to getInstance, but a
 * sub-manager such as TvInputImpl keeps the first context it was created with.
 */
package com.ralsadex.impl.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.factory.FactoryManager;
import com.ralsadex.impl.ITEvent;
import com.ralsadex.impl.ITvChannel;
import com.ralsadex.impl.ITvFrontend;
import com.ralsadex.impl.ITvInput;
import com.ralsadex.impl.ITvSetting;
import com.ralsadex.impl.TVSdkManager;
import com.ralsadex.tvmanager.TTvCiManager;
import com.ralsadex.tvmanager.TTvFunctionManager;
import com.ralsadex.tvmanager.TvManager;
import com.ralsadex.utility.property.PropertyImpl;

public class TvManagerImpl extends TVSdkManager {

    private static TvManagerImpl mTvSdkInst;
    private static final String TAG = "TvManagerImpl";
    private Context mContext = null;

    private TvManagerImpl(Context context) {
        Log.d(TAG, " on new instance");
        mContext = context;
    }

    /**
     * The first call may store a null context; a later non-null context replaces it, while a null
     * argument leaves the current one in place.
     */
    public static TvManagerImpl getInstance(Context context) {
        if (mTvSdkInst != null) {
            if (context != null)
                mTvSdkInst.setContext(context);
            return mTvSdkInst;
        }
        mTvSdkInst = new TvManagerImpl(context);
        return mTvSdkInst;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Every function and parameter is reported as supported.
     */
    @Override
    public boolean checkFunction(int function, String param) {
        return true;
    }

    @Override
    public String getProperty(String key, String defaultValue) {
        return TvManager.getInstance().getProperty().get(key, defaultValue);
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public boolean isScreenCaptureAllowed() {
        // Any nonzero reply from the CI manager means capture is allowed.
        return TTvCiManager.getInstance(mContext).isScreenCaptureAllowed() != 0;
    }

    @Override
    public boolean setProperty(String key, String value) {
        return TvManager.getInstance().getProperty().set(key, value);
    }

    @Override
    public boolean systemAuthorized(String authInfo) {
        // Only the exact string "true" enables the check. When the property is missing it reads as
        // "false", and authorization succeeds without calling the function manager.
        String tvsdk_property = PropertyImpl.getInstance(mContext).get("ro.sita.memory.support.tvsdk", "false");
        if (tvsdk_property.equals("true")) {
            return TTvFunctionManager.getInstance(mContext).systemAuthorized(authInfo);
        } else {
            Log.i(TAG, "systemAuthorized not support tvsdk");
            return true;
        }
    }

    @Override
    public ITEvent getEventMgr() {
        return TEventImpl.getInstance(mContext);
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
    public ITvInput getTvinput() {
        return TvInputImpl.getInstance(mContext);
    }

    @Override
    public ITvSetting getTvSetting() {
        return TvSettingImpl.getInstance(mContext);
    }

    @Override
    public String getVersion(int type) {
        // The type argument is not used; every type returns the same code version string.
        return FactoryManager.getInstance(mContext).doGetSitasCodeVersion();
    }
}
