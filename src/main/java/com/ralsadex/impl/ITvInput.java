package com.ralsadex.impl;

import android.os.Bundle;

/**
 * Per-input queries and HDMI settings for the TV; ports and input ids are passed through as plain
 * ints.
 */
public interface ITvInput {

    /**
     * Returns the api version.
     *
     * @return version
     */
    public int getApiVersion();

    /**
     * Returns the current tv input id.
     */
    public int getCurrentInputID();

    /**
     * Returns the last tv input id.
     */
    public int getLastInputID();

    /**
     * Returns the tv input id for the given input.
     *
     * @return tv input id
     */
    public String getTvInputID(int inputid);

    /**
     * Returns the signal status of a tv input.
     *
     * @param inputId input id
     * @return signal status
     */
    public boolean getTvInputSignalStatus(int inputId);

    /**
     * Returns signal info.
     *
     * @param inputId  inputId
     * @param infoType infoType
     * @return vaule of signal info
     */
    public int getSignalInfo(int inputId, int infoType);

    /**
     * Returns the hdmi edid version.
     *
     * @param port hdmi port
     * @return version
     */
    public int getHdmiEdidVer(int port);

    /**
     * Returns the hdmi edid support.
     *
     * @param port hdmi port
     */
    public int getHdmiEdidSupport(int port);

    /**
     * Sets the hdmi edid version.
     *
     * @param port hdmi port
     * @return boolean success or fail
     */
    public boolean setHdmiEdidVer(int port, int edid);

    /**
     * Returns hdmi device info.
     *
     * @return bundle hdmi device info
     */
    public Bundle getHdmiDeviceInfo();


    /**
     * Returns video format info.
     *
     * @return bundle video format info
     */
    public Bundle getVideoFormatInfo();

    /**
     * Returns hdmi options info.
     *
     * @param port hdmi port
     * @return option data
     */
    public byte[] getHdmiOption(int port, int serial_flag);

    /**
     * Sets hdmi options info.
     *
     * @param port  hdmi port
     * @param index option index
     * @param data  option data
     */
    public boolean setHdmiOption(int port, int index, int data_length, byte[] data);

    /**
     * Returns the 144hz vrr config.
     *
     * @param port hdmi port
     */
    public boolean getHdmi144VrrConfig(int port);

    /**
     * Sets the 144hz vrr config.
     *
     * @param port hdmi port, enable enable or disable
     * @return boolean success or fail
     */
    public boolean setHdmi144VrrConfig(int port, boolean enable);

    /**
     * Sets the hdmi vrr config.
     *
     * @return boolean success or fail
     */
    public boolean setHdmiVrrConfig(int port, int isNeed);

    /**
     * Returns the hdmi insert status.
     *
     * @param port hdmi port
     * @return status
     */
    public boolean isSrcInsert(int port);

    /**
     * Sets stream volume.
     *
     * @param ftype, fVol, Float volume
     * @return bool
     */
    public boolean setStreamVolume(int ftype, float fVol);


    /**
     * Returns the power status of an input.
     *
     * @return boolean
     */
    public boolean getPowerStatus(int inputId);

    /**
     * Releases resources.
     */
    public int release();
}
