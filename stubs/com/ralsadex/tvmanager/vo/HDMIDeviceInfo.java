package com.ralsadex.tvmanager.vo;

/**
 * Stand-in for the TV platform's HDMI source device description (vendor tvmanager library).
 */
public class HDMIDeviceInfo {
    public String vendorName;
    public String productDescription;
    public int sourceDeviceInfo;
}
