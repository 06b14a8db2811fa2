package com.ralsadex.dtv.setting;

import android.util.Log;

import com.ralsadex.impl.ITvSetting;
import com.ralsadex.impl.TVSdkManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The Class TSettingManager.
 */
public class TSettingManager {
    /**The Constants. */
    private static final String TAG = "TSettingManager";
    /**
     * Option keys are plain ints passed straight to the setting client; values outside 1..5 are
     * not rejected here.
     */
    public static final int OPTION_TYPE_BGM_ENABLE = 1;
    public static final int OPTION_TYPE_OAD_ENABLE = 2;
    public static final int OPTION_TYPE_LCN_ENABLE = 3;
    public static final int OPTION_TYPE_SIPSI_UPDATE = 4;
    public static final int OPTION_TYPE_AUDIO_DELAY = 5;

    /**
     * Marks an int as one of the OPTION_TYPE_* constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionType {
    }
    /**
     * static TSettingManager instance.
     */
    private static TSettingManager mSettingMgrInst = null;

    /**
     * Instantiates a new t setting manager.
     */
    public TSettingManager() {
        // Resolved once per instance; if the SDK returns no setting client, every call below takes
        // its failure branch instead of throwing.
        mTvSettingClient = TVSdkManager.getInstance(null).getTvSetting();
    }

    /**
     * Gets the single instance of TSettingManager.
     *
     * @return single instance of TSettingManager
     */
    public static synchronized TSettingManager getInstance() {
        // Logged on every call, not only when the instance is first built.
        Log.d(TAG, "getInstance");
        // Lazy creation under the class lock, so only one instance is built here. The constructor
        // stays public, so other instances can exist beside this one.
        if (mSettingMgrInst == null) {
            mSettingMgrInst = new TSettingManager();
        }
        return mSettingMgrInst;
    }

    /**
     * Gets the option.
     *
     * @param option the option
     * @return the option
     */
    public int getOption(@OptionType int option) {
        // Copied into a local so the null check and the call use the same reference.
        ITvSetting setting = mTvSettingClient;
        if (setting == null) {
            Log.e(TAG, "getOption failure get tvsetting client");
            // -1 signals only that there is no client; a real option value of -1 from the client
            // looks the same.
            return -1;
        } else {
            return setting.getOption(option);
        }
    }

    /**
     * Check whether a input source is locked or not.
     *
     * @param inputSourceName the input source name
     * @return true: locked, false: not
     */
    public boolean isInputSourceLock(String inputSourceName) {
        ITvSetting setting = mTvSettingClient;
        if (setting == null) {
            Log.e(TAG, "isInputSourceLock failure get tvsetting client");
            // With no client, a source reads as unlocked, so callers cannot tell "unlocked" from
            // "unavailable".
            return false;
        } else {
            return setting.isInputSourceLock(inputSourceName);
        }
    }

    /**
     * Remove all input source lock.
     *
     * @return true: success, false: failure
     */
    public boolean removeAllInputSourceLock() {
        ITvSetting setting = mTvSettingClient;
        if (setting == null) {
            Log.e(TAG, "removeAllInputSourceLock ");
            // False here means no client; the client's own false means the removal failed.
            return false;
        } else {
            return setting.removeAllInputSourceLock();
        }
    }

    /**
     * Sets the input source lock.
     *
     * @param inputSourceName the input source name
     * @param isLocked        the is locked
     * @return true, if successful
     */
    public boolean setInputSourceLock(String inputSourceName, boolean isLocked) {
        ITvSetting setting = mTvSettingClient;
        if (setting == null) {
            Log.e(TAG, "setInputSourceLock failure get tvsetting client");
            return false;
        } else {
            return setting.setInputSourceLock(inputSourceName, isLocked);
        }
    }

    /**
     * Sets the option.
     *
     * @param option the option
     * @param val    the val
     * @return the int
     */
    public int setOption(@OptionType int option, int val) {
        ITvSetting setting = mTvSettingClient;
        if (setting == null) {
            Log.e(TAG, "setOption failure get tvsetting client");
            // Same -1 failure marker as getOption, so the client's own -1 result cannot be told
            // apart from a missing client.
            return -1;
        } else {
            return setting.setOption(option, val);
        }
    }

    /**
     * TvSetting client instance.
     */
    private ITvSetting mTvSettingClient = null;
}
