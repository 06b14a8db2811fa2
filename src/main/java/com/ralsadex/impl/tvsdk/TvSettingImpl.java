/*
 * Gives callers one shared object that forwards TV setting reads and writes to two system services
 * over Binder. Option and input-source-lock calls go to the service looked up by name through
 * TService. Property calls go to a vendor extension service that is found through ServiceManager
 * by reflection. Each service proxy is cached in a static field after its first successful lookup,
 * and a death link clears that field so the next call looks the service up again. Every public
 * call logs its arguments and turns a missing service or any thrown exception into a fixed
 * fallback: -1 for int results, false for booleans and null for strings.
 */
package com.ralsadex.impl.tvsdk;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.ITSetting;
import com.ralsadex.dtv.TService;
import com.ralsadex.impl.ITvSetting;

import java.lang.reflect.Method;

import vendor.tcl.tvinput.extend.ITvExtendService;

public class TvSettingImpl implements ITvSetting {
    /**
     * Set by the constructor, and filled in later by getInstance only while it is still null.
     */
    private Context mContext = null;

    private static final String TAG = "ITvSetting";
    private static final String ServiceName = "com.ralsadex.dtv.setting";

    /**
     * Static caches shared by the one instance; null means the next call must look the service up
     * again.
     */
    private static ITSetting mClientInst = null;
    private static ITvExtendService mClientExtendInst = null;
    private static TvSettingImpl mTvSettingInst = null;

    /**
     * A null context is accepted and only logged, since getInstance can supply one later.
     */
    private TvSettingImpl(Context context) {
        Log.d("TVSDK", "ITvSetting,on new instance");
        if (context == null) {
            Log.d("TVSDK", "ITvSetting,on new instance invalid context");
        }
        mContext = context;
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards. A context
     * passed on a later call is kept only when the stored one is null, so a non-null context from
     * the first call is never replaced.
     */
    public static TvSettingImpl getInstance(Context context) {
        if (mTvSettingInst != null) {
            if (mTvSettingInst.mContext == null) {
                Log.i(TAG, "mContext is null");
                mTvSettingInst.mContext = context;
            }
            return mTvSettingInst;
        }
        mTvSettingInst = new TvSettingImpl(context);
        return mTvSettingInst;
    }

    /**
     * Returns the cached proxy, or else looks up the binder and caches its proxy. The death
     * recipient is linked before the proxy is stored, so a binder that dies right after lookup
     * still clears the cache. Returns null, with nothing cached, when the lookup yields no binder
     * or the binder cannot be turned into a proxy.
     */
    private static ITSetting getService() throws RemoteException {
        if (mClientInst != null) {
            return mClientInst;
        }
        IBinder binder = TService.getService(ServiceName);
        if (binder == null) {
            Log.d(TAG, "get service from service manager fail name=" + ServiceName);
            return null;
        }
        binder.linkToDeath(new IBinder.DeathRecipient() {
            public void binderDied() {
                Log.i(TAG,"binderDied");
                mClientInst = null;
            }
        }, 0);
        mClientInst = ITSetting.Stub.asInterface(binder);
        if (mClientInst == null) {
            Log.w(TAG, "getService failure not found service name=" + ServiceName);
            return null;
        }
        return mClientInst;
    }

    /**
     * The vendor service is reached by reflection on android.os.ServiceManager. Any reflection or
     * lookup failure returns null and leaves the cache empty, so the next call tries again. A
     * death link clears the cache when the binder dies, so the next call looks it up again.
     */
    private ITvExtendService getTvinputExtendService() {
        if (mClientExtendInst == null) {
            try {
                Class serviceManagerClazz = Class.forName("android.os.ServiceManager");
                Method method = serviceManagerClazz.getMethod("getService", String.class);
                IBinder binder = (IBinder) method.invoke(null, "vendor.tcl.tvinput.extend.ITvExtendService/default");
                if (binder == null) {
                    Log.d(TAG, "get service vendor.tcl.tvinput.extend.ITvExtendService/default from service manager fail");
                    return null;
                }
                binder.linkToDeath(new IBinder.DeathRecipient() {
                    public void binderDied() {
                        Log.i(TAG, "extend binderDied");
                        mClientExtendInst = null;
                    }
                }, 0);
                mClientExtendInst = ITvExtendService.Stub.asInterface(binder);
                if (mClientExtendInst == null) {
                    Log.w(TAG, "getService failure,not found service");
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return mClientExtendInst;
    }

    /**
     * The result is read through mClientInst because getService stores the proxy there. Any
     * exception from the remote call is logged and -1 is returned, so a caller cannot tell a
     * failed call from a service that itself answered -1.
     */
    @Override
    public int getOption(int optionType) {
        Log.d(TAG,"getOption: optionType = " + optionType);
        int value = -1;
        try {
            if (getService() == null) {
                return value;
            }
            value = mClientInst.getOption(optionType);
        } catch (Exception e) {
            Log.e(TAG, "getOption failure optionType = " + optionType + e.toString());
        }
        return value;
    }

    /**
     * Goes through the vendor extension service rather than the TService one and passes both
     * arguments through unchanged. Returns null when that service cannot be reached or the call
     * throws.
     */
    public String getProperty(String systemPropertyKey, String key) {
        Log.d(TAG,"getProperty: key = " + systemPropertyKey);
        String result = null;
        try {
           if (getTvinputExtendService() == null) {
               return result;
           }
           result = mClientExtendInst.getProperty(systemPropertyKey, key);

        } catch (Exception e) {
            Log.e(TAG, "getProperty failure key = " + systemPropertyKey + e.toString());
        }
        return result;
    }

    /**
     * Returns false both when the source is unlocked and when the service is unavailable or the
     * call fails.
     */
    @Override
    public boolean isInputSourceLock(String inputId) {
        Log.d(TAG,"isInputSourceLock: inputId = " + inputId);
        boolean result = false;
        try {
            if (getService() == null) {
                return result;
            }
            result = mClientInst.isInputSourceLock(inputId);
        } catch (Exception e) {
            Log.e(TAG, "isInputSourceLock failure inputId = " + inputId + e.toString());
        }
        return result;
    }

    /**
     * Returns false when the service reports false, and also when the service is unavailable or
     * the call fails.
     */
    @Override
    public boolean removeAllInputSourceLock() {
        Log.d(TAG,"removeAllInputSourceLock");
        boolean result = false;
        try {
            if (getService() == null) {
                return result;
            }
            result = mClientInst.removeAllInputSourceLock();
        } catch (Exception e) {
            Log.e(TAG, "removeAllInputSourceLock failure " + e.toString());
        }
        return result;
    }

    /**
     * The result is whatever the service reports, or false when the lookup fails or the call
     * throws.
     */
    @Override
    public boolean setInputSourceLock(String inputId,boolean isLocked) {
        Log.d(TAG,"setInputSourceLock: inputId = " + inputId + ",isLocked=" + isLocked);
        boolean result = false;
        try {
            if (getService() == null) {
                return result;
            }
            result = mClientInst.setInputSourceLock(inputId,isLocked);
        } catch (Exception e) {
            Log.e(TAG, "setInputSourceLock failure inputId = " + inputId + e.toString());
        }
        return result;
    }

    /**
     * Works like getOption: -1 on a missing service or an exception, otherwise the value the
     * service returns.
     */
    @Override
    public int setOption(int optionType, int optionValue) {
        Log.d(TAG,"setOption: optionType = " + optionType + ",optionValue=" + optionValue);
        int value = -1;
        try {
            if (getService() == null) {
                return value;
            }
            value = mClientInst.setOption(optionType,optionValue);
        } catch (Exception e) {
            Log.e(TAG, "setOption failure optionType = " + optionType + e.toString());
        }
        return value;
    }

    /**
     * Writes through the vendor extension service; false covers both a refused write and an
     * unreachable service.
     */
    public boolean setProperty(String systemPropertyKey, String key) {
        Log.d(TAG,"setProperty: key = " + systemPropertyKey);
        boolean result = false;
        try {
            if (getTvinputExtendService() == null) {
                return result;
            }
            result = mClientExtendInst.setProperty(systemPropertyKey, key);
        } catch (Exception e) {
            Log.e(TAG, "getProperty failure key = " + systemPropertyKey + e.toString());
        }
        return result;
    }

    /**
     * A fixed value that does not depend on either service.
     */
    @Override
    public int getApiVersion() {
        return 1;
    }

}
