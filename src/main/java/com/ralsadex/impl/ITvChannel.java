/*
 * Declares the channel operations a backend has to provide. These include clearing, resetting and
 * cloning the channel database by list type, and reading a channel's broadcast network and
 * frontend settings. It also covers choosing the channel list type and DTV category, and locking
 * channels or checking their temporary unlock by content URI.
 */
package com.ralsadex.impl;

import android.net.Uri;

import com.ralsadex.dtv.frontend.TFrontendSettings;
import com.ralsadex.dtv.scan.TBouquetInfo;
import com.ralsadex.dtv.scan.TBroadcastNetwork;

import java.util.List;

/**
 * Channel list and channel database access, served by either backend.
 */
public interface ITvChannel {

    public int clearChannelList(int type);

    public boolean cloneDatabaseFile(String path, int type);

    public int getBroadcastStatus(int id);

    public TBroadcastNetwork getChannelBroadcastNetwork(int channelId);

    public TFrontendSettings getChannelFrontendSettings(int channelId);

    public int getChannelListType();

    /**
     * Channels are addressed here by content URI, unlike the id-based getters above.
     */
    public boolean getChannelTempUnlock(Uri channelUri);

    public int getCurrentChannelId();

    public List<TBouquetInfo> getDtvCategoryList();

    public int getSelectCategory();

    public boolean resetDatabase(int type);

    public int setChannelListType(int type);

    public boolean setChannelLock(Uri channelUri, boolean lock);

    public int setSelectCategory(int categoryIndex);
}
