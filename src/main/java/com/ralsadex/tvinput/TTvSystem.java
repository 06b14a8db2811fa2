/*
 * Exposes system-level queries (properties, screen-capture permission, key authorization and
 * version strings) through one lazily created instance. Each instance method forwards to
 * TVSdkManager using the context stored on first creation. The static getTvInputVersion needs no
 * instance and caches the input version once TService supplies one.
 */
package com.ralsadex.tvinput;

import android.content.Context;
import android.util.Log;

import com.ralsadex.dtv.TService;
import com.ralsadex.impl.TVSdkManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TTvSystem {
    @Retention(RetentionPolicy.SOURCE)
    public @interface VersionType {
    }

    /**
     * These are selector values for the versionType argument of getVersion.
     */
    public static final int VERSION_TYPE_BUILD = 0;
    public static final int VERSION_TYPE_RELEASE = 1;
    public static final int VERSION_TYPE_API = 2;
    private Context mContext = null;
    private static final String TAG = "TTvSystem";
    private static TTvSystem mTvinputInst=null;
    private TTvSystem(Context context) {
        mContext=context;
    }
    /**
     * The first caller's context is kept for good; contexts passed on later calls are ignored.
     */
    public static TTvSystem getInstance(Context context) {
        if (mTvinputInst != null) {
            return mTvinputInst;
        }
        mTvinputInst = new TTvSystem(context);
        return mTvinputInst;
    }
    public boolean isScreenCaptureAllowed() {
        TVSdkManager tvSdkInst= TVSdkManager.getInstance(mContext);
        return tvSdkInst.isScreenCaptureAllowed();
    }

    public String getProperty(String property,String defaultVal) {
        TVSdkManager tvSdkInst= TVSdkManager.getInstance(mContext);
        return tvSdkInst.getProperty(property,defaultVal);

    }

    public boolean systemAuthorized(String SDKkey) {
        TVSdkManager tvSdkInst= TVSdkManager.getInstance(mContext);
        return tvSdkInst.systemAuthorized(SDKkey);

    }
    public boolean setProperty(String key, String value) {
        TVSdkManager tvSdkInst= TVSdkManager.getInstance(mContext);
        return tvSdkInst.setProperty(key,value);

    }

    /**
     * A non-null value here is returned on every later call without asking TService again.
     */
    private static String mTvInputVersion =null;

    /**
     * Caches only a non-null TService result. If TService returns null and the class lookup
     * succeeds, the method returns null without caching, so the next call asks TService again. If
     * the lookup throws, it returns the literal fallback.
     */
    public static String getTvInputVersion() {
        if(mTvInputVersion!=null){
            return mTvInputVersion;
        }
        Log.i(TAG,"enter getTvInputVersion");

        mTvInputVersion= TService.getInputVersion();
        if(mTvInputVersion==null){

            try {
                Class<?> classType=Class.forName("com.ralsadex.tvmanager.TTvChannelManager");
                if(classType!=null){
                    mTvInputVersion=null;
                }else{
                    return "TVM6.0.1";
                }
            }catch(Exception e){
                // the fallback version is returned without being cached
                return "TVM6.0.1";
            }
        }

        return mTvInputVersion;
    }


    public String getVersion(int versionType) {
        TVSdkManager tvSdkInst= TVSdkManager.getInstance(mContext);
        return tvSdkInst.getVersion(versionType);
    }
}
