package com.ralsadex.tvmanager.vo;

/**
 * Stand-in for the TV platform's current program description (vendor tvmanager library).
 */
public class ProgramInfo {
    public int channelId;
}
