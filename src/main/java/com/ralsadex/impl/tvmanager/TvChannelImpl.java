/*
 * Implements the channel interface on top of the platform's channel, function and factory managers
 * and the channel API's current mux info. Most getters fetch the channel manager for the stored
 * context and return a fixed fallback (-1, 0 or null) when it is null. The frontend and broadcast
 * network queries ignore the unique id and describe whichever mux is current. Several operations
 * are stubs that return a constant without side effects.
 */
package com.ralsadex.impl.tvmanager;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.dtv.frontend.TDvbcFrontendSettings;
import com.ralsadex.dtv.frontend.TFrontendSettings;
import com.ralsadex.dtv.scan.TBouquetInfo;
import com.ralsadex.dtv.scan.TBroadcastNetwork;
import com.ralsadex.factory.FactoryManager;
import com.ralsadex.impl.ITvChannel;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.TTvFunctionManager;
import com.ralsadex.tvmanager.vo.DtvCategory;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.ProgramInfo;

import java.util.ArrayList;
import java.util.List;

public class TvChannelImpl implements ITvChannel {
    private static String TAG = TvChannelImpl.class.getName();
    private static TvChannelImpl sInstance = null;
    private Context mContext = null;

    private TvChannelImpl(Context context) {
        mContext = context;
    }

    /**
     * Lazily creates one instance without locking; the context from the first call is kept and
     * later contexts are ignored.
     */
    public static TvChannelImpl getInstance(Context context) {
        Log.d(TAG, "getInstance");
        if (sInstance == null) {
            sInstance = new TvChannelImpl(context);
        }
        return sInstance;
    }

    /**
     * Stubs: lock queries and lock changes report false, broadcast status reports -1, and clearing
     * the list reports 0 without touching any data.
     */
    @Override
    public boolean getChannelTempUnlock(Uri channelUri) {
        return false;
    }

    @Override
    public int getBroadcastStatus(int uniqueid) {
        return -1;
    }

    @Override
    public boolean cloneDatabaseFile(String path, int param) {
        // Clones with a fixed unique id of 0 and the caller's param as the mode; only an error
        // code of 0 counts as success.
        int uniqueId = 0;
        int cloneMode = param;
        int err = TTvFunctionManager.getInstance(mContext)
                .dbCloneSafely(path,cloneMode, uniqueId);
        return err == 0;
    }

    @Override
    public boolean setChannelLock(Uri channelUri, boolean lock) {
        return false;
    }

    @Override
    public int clearChannelList(int type) {
        return 0;
    }

    @Override
    public int getChannelListType() {
        Log.d(TAG, "getChannelListType");
        // Falls back to 0 when no channel manager is available.
        int channelListType = 0;
        TTvChannelManager mTvChannelManager = TTvChannelManager.getInstance(mContext);
        if (mTvChannelManager != null) {
            channelListType = mTvChannelManager.getCIOPChannelListType();
        }
        return channelListType;
    }

    @Override
    public int setChannelListType(int type) {
        Log.d(TAG, "setChannelListType type = " + type);
        // Maps the manager's boolean to 0 on success, and to -1 on failure or when there is no
        // manager.
        int retValue = -1;
        TTvChannelManager mTvChannelManager = TTvChannelManager.getInstance(mContext);
        if (mTvChannelManager != null) {
            boolean result = mTvChannelManager.setCIOPChannelListType(type);
            if (result) {
                retValue = 0;
            }
        }
        return retValue;
    }

    @Override
    public int getCurrentChannelId() {
        Log.d(TAG, "getCurrentChannelId ");
        // -1 means there is no manager or no current program; otherwise the program's channel id
        // is returned.
        int currentChannelNo = -1;
        TTvChannelManager mTvChannelManager = TTvChannelManager.getInstance(mContext);
        if (mTvChannelManager != null) {
            ProgramInfo currentProgramInfo =null;
            currentProgramInfo = mTvChannelManager.getCurrentProgramInfo();
            if (currentProgramInfo != null) {
                currentChannelNo = currentProgramInfo.channelId;
            }
        }
        Log.d(TAG, "getCurrentChannelId = " + currentChannelNo);
        return currentChannelNo;
    }

    @Override
    public boolean resetDatabase(int param) {
        Log.e(TAG, "resetDatabase not support resetType=" + param);
        // Only reset type 1 does anything: it asks the factory manager to run the "channelInit"
        // shell command and reports true without checking the outcome; every other type returns
        // false.
        switch (param) {
            case 1:
                FactoryManager.getInstance(mContext).doShellExecute("channelInit");
                return true;
            default:
                return false;
        }
    }

    @Override
    public TFrontendSettings getChannelFrontendSettings(int uniqueid) {
        // Ignores uniqueid and describes the current mux; like getChannelBroadcastNetwork,
        // it returns null when no mux info is available.
        DvbMuxInfo muxInfo = TvChannelApi.getInstance().getCurrentMuxInfo();
        if (muxInfo == null) {
            Log.d(TAG, "getCurrentMuxInfo fail");
            return null;
        }
        TFrontendSettings tFrontendSettings;
        // Antenna type 0 builds cable settings from the frequency, symbol rate and mapped
        // modulation; any other antenna type gets generic settings carrying only the frequency.
        if (muxInfo.antennaType == 0) { //cable
            int modulation = getTFrontendModulation(muxInfo.mod);
            tFrontendSettings = TDvbcFrontendSettings.builder()
                    .setFrequency(muxInfo.freq)
                    .setModulation(modulation)
                    .setSymbolrate(muxInfo.symRate)
                    .build();
        } else {
            tFrontendSettings = new TFrontendSettings(0, 1, muxInfo.freq);
        }
        return tFrontendSettings;
    }

    /**
     * Shifts mux modulation codes 1 to 7 up by one (for example 3 becomes 4 and 7 becomes 8); any
     * other code, including 0, becomes 1.
     */
    private int getTFrontendModulation(int mod) {
        switch (mod) {
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            default:
        }
        return 1;
    }

    @Override
    public TBroadcastNetwork getChannelBroadcastNetwork(int uniqueid) {
        // Stays null when no mux is current; otherwise the network ids and name are copied and the
        // extension parameter is set to an empty string.
        TBroadcastNetwork tBroadcastNetwork = null;
        DvbMuxInfo muxInfo = TvChannelApi.getInstance().getCurrentMuxInfo();
        if (muxInfo != null) {
            tBroadcastNetwork = new TBroadcastNetwork();
            tBroadcastNetwork.setNetworkId(muxInfo.networkId);
            tBroadcastNetwork.setOriginalNetworkId(muxInfo.originalNetworkId);
            tBroadcastNetwork.setTransportStreamId(muxInfo.transportStreamId);
            tBroadcastNetwork.setNetworkName(muxInfo.networkName);
            tBroadcastNetwork.setExtensionParam("");
        } else {
            Log.d(TAG, "getCurrentMuxInfo fail");
        }
        return tBroadcastNetwork;
    }

    @Override
    public int getSelectCategory() {
        // Returns -1 when no manager is available; setSelectCategory instead falls back to 0, and
        // otherwise returns the manager's result.
        int catetoryIndex = -1;
        TTvChannelManager mTvChannelManager = TTvChannelManager.getInstance(mContext);
        if (mTvChannelManager != null) {
            catetoryIndex = mTvChannelManager.getSelectCategory();
        }
        return catetoryIndex;
    }

    @Override
    public int setSelectCategory(int catetoryIndex) {
        int retValue = 0;
        TTvChannelManager mTvChannelManager = TTvChannelManager.getInstance(mContext);
        if (mTvChannelManager != null) {
            retValue = mTvChannelManager.setSelectCategory(catetoryIndex);
        }
        return retValue;
    }

    @Override
    public List<TBouquetInfo> getDtvCategoryList() {
        TTvChannelManager mTvChannelManager = TTvChannelManager.getInstance(mContext);
        List<TBouquetInfo> bouquetInfos = new ArrayList<>();

        // A missing manager yields null, while an empty category list yields an empty list, so
        // callers must tell the two cases apart.
        if (mTvChannelManager != null) {
            List<DtvCategory> dtvCategories = mTvChannelManager.getDtvCategoryList();
            for (DtvCategory category : dtvCategories) {
                // Each category becomes a bouquet entry carrying its index and name, in the
                // manager's order.
                bouquetInfos.add(new TBouquetInfo(category.catetoryIndex, category.categoryName));
            }
        } else {
            return null;
        }

        return bouquetInfos;
    }
}
