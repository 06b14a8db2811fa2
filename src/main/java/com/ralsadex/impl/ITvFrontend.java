package com.ralsadex.impl;

import com.ralsadex.dtv.frontend.TFrontendStatus;

/**
 * Tuner (frontend) type, count and status, served by either backend.
 */
public interface ITvFrontend {

    public int getApiVersion();

    public boolean getAntennaLnaStatus();

    public TFrontendStatus getFrontendStatus(int frontendId);

    public int getFrontendType();

    public int getTunerCount();

    public boolean setAntennaLnaStatus(boolean enabled);

    public int setFrontendType(int type);
}
