package com.ralsadex.tvmanager.vo;

/**
 * Stand-in for the TV platform's DVB multiplex description (vendor tvmanager library).
 */
public class DvbMuxInfo {
    public int antennaType;
    public int mod;
    public int freq;
    public int symRate;
    public int networkId;
    public int originalNetworkId;
    public int transportStreamId;
    public String networkName;
}
