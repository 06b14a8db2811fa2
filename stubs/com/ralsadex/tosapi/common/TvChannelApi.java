package com.ralsadex.tosapi.common;

import com.ralsadex.tvmanager.vo.DvbMuxInfo;

/**
 * Stand-in for the TV platform's channel API (vendor tosapi library). This platform has no
 * channels scanned, so no multiplex is tuned and getCurrentMuxInfo returns null.
 */
public class TvChannelApi {

    private static TvChannelApi sInstance;
    private DvbMuxInfo mCurrentMux = null;

    public static synchronized TvChannelApi getInstance() {
        if (sInstance == null) {
            sInstance = new TvChannelApi();
        }
        return sInstance;
    }

    public synchronized DvbMuxInfo getCurrentMuxInfo() {
        return mCurrentMux;
    }
}
