/*
 * Reads and writes three numbered options: 1 for BGM through the factory manager, 3 for the LCN
 * status stored as an "on"/"off" property, and 4 for the DVB network update status through
 * TTvCommonManager. getOption returns 1 or 0 for an option's state, setOption returns 1 for
 * success, and both return 0 for unknown option numbers. A single shared instance is created on
 * the first getInstance call, which keeps that first context. The input source lock methods return
 * fixed values and do no work.
 */
package com.ralsadex.impl.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.impl.ITvSetting;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.TvManager;

import tvos.tv.TManager;

public class TvSettingImpl implements ITvSetting {
    private static final String TAG = "TvPvrImpl";
    private Context mContext = null;
    private static TvSettingImpl mTvSettingInst;

    private TvSettingImpl(Context context) {
        Log.d("TVSDK", "TvPvrImpl,on new instance");
        this.mContext = context;
    }

    public static TvSettingImpl getInstance(Context context) {
        if (mTvSettingInst != null) {
            return mTvSettingInst;
        }
        mTvSettingInst = new TvSettingImpl(context);
        return mTvSettingInst;
    }

    @Override
    public int getOption(int option) {
        int ret = 0;
        switch (option) {
            case 3: { // lcn status
                String lcnStatus = TvManager.getInstance(mContext).getProperty().get("sita.dtv.lcn_status", "off");
                // Only the exact value "on" gives 1; a missing property reads as "off" and gives
                // 0.
                ret = lcnStatus.equals("on") ? 1 : 0;
                break;
            }
            case 4: { // dvb network change status
                if (TTvCommonManager.getInstance(mContext).getDtvSipsiNetworkUpdateStatus()) {
                    ret = 1;
                } else {
                    ret = 0;
                }
                break;
            }
            case 1: { // bgm
                if (TManager.getInstance(mContext).getFactoryManager().getBGM()) {
                    ret = 1;
                } else {
                    ret = 0;
                }
                break;
            }
            default:
                break;
        }
        return ret;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    @Override
    public int setOption(int option, int value) {
        int ret = 0;
        switch (option) {
            case 3: { // lcn status
                boolean suc;
                // Only a value of exactly 1 writes "on"; any other value, such as 2 or -1, writes
                // "off". The result is 1 only if the property write succeeds.
                if (value == 1) {
                    suc = TvManager.getInstance(mContext).getProperty().set("sita.dtv.lcn_status", "on");
                } else {
                    suc = TvManager.getInstance(mContext).getProperty().set("sita.dtv.lcn_status", "off");
                }
                ret = suc ? 1 : 0;
                break;
            }
            case 4: { // dvb network change status
                boolean auto;
                // Here any nonzero value turns automatic update on, so setOption(4, 2) enables it.
                // ret is set to 1 without checking any result from the call.
                if (value == 0) {
                    auto = false;
                } else {
                    auto = true;
                }
                TTvCommonManager.getInstance(mContext).setDtvSipsiNetworkUpdateStatus(auto);
                ret = 1;
                break;
            }
            case 1: { // bgm
                // Only positive values enable BGM, so setOption(1, 2) enables it and -1 disables
                // it, unlike option 3, where only 1 means on.
                boolean suc = TManager.getInstance(mContext).getFactoryManager().setBGM(value > 0);
                if (suc) {
                    ret = 1;
                } else {
                    ret = 0;
                }
                break;
            }
            default:
                break;
        }
        return ret;
    }

    /**
     * Both arguments are ignored and the call always reports success.
     */
    @Override
    public boolean setInputSourceLock(String lock_rrt_string, boolean ratingInputLock) {
        return true;
    }

    /**
     * No lock is removed; the call always reports failure.
     */
    @Override
    public boolean removeAllInputSourceLock() {
        return false;
    }

    /**
     * Every input name is reported as unlocked.
     */
    @Override
    public boolean isInputSourceLock(String inputName) {
        return false;
    }
}
