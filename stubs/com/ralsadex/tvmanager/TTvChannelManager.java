package com.ralsadex.tvmanager;

import android.content.Context;
import android.os.SystemProperties;

import com.ralsadex.tvmanager.vo.DtvCategory;
import com.ralsadex.tvmanager.vo.ProgramInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the TV platform's channel manager (vendor tvmanager library). Its presence on the
 * class path is what makes the TV SDK choose the tvmanager backend. This platform has no channels
 * scanned: no current program and no categories until channelInit; the country is the system
 * property "persist.sys.tv.country_code" (default: the locale's country).
 */
public class TTvChannelManager {

    private static TTvChannelManager sInstance;

    private int mChannelListType = 0;
    private int mSelectCategory = -1;
    private ProgramInfo mCurrentProgram = null;
    private final List<DtvCategory> mCategories = new ArrayList<>();

    public static synchronized TTvChannelManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TTvChannelManager();
        }
        return sInstance;
    }

    public synchronized int getCIOPChannelListType() {
        return mChannelListType;
    }

    public synchronized boolean setCIOPChannelListType(int type) {
        if (type < 0) {
            return false;
        }
        mChannelListType = type;
        return true;
    }

    public synchronized ProgramInfo getCurrentProgramInfo() {
        return mCurrentProgram;
    }

    public synchronized int getSelectCategory() {
        return mSelectCategory;
    }

    /**
     * 0 when the index names a category (or -1, none), -1 otherwise.
     */
    public synchronized int setSelectCategory(int index) {
        if (index != -1 && (index < 0 || index >= mCategories.size())) {
            return -1;
        }
        mSelectCategory = index;
        return 0;
    }

    public synchronized List<DtvCategory> getDtvCategoryList() {
        return new ArrayList<>(mCategories);
    }

    public String getSystemCountryCode() {
        return SystemProperties.get("persist.sys.tv.country_code", Locale.getDefault().getCountry());
    }

    /**
     * Clears the channel data, as the platform's channelInit does.
     */
    public synchronized void initChannels() {
        mCategories.clear();
        mCurrentProgram = null;
        mSelectCategory = -1;
        mChannelListType = 0;
    }
}
