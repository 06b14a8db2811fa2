package com.ralsadex.tvmanager.vo;

/**
 * Stand-in for the TV platform's video format description (vendor tvmanager library).
 */
public class VideoInfo {

    public enum EnScanType {
        EN_SCAN_PROGRESSIVE,
        EN_SCAN_INTERLACED
    }

    public int hResolution;
    public int vResolution;
    public int frameRate;
    public EnScanType scanType = EnScanType.EN_SCAN_PROGRESSIVE;
}
