package com.ralsadex.tvmanager.vo;

/**
 * Stand-in for the TV platform's HDMI EDID version enum (vendor tvmanager library); the
 * platform reports versions by ordinal.
 */
public enum EnTCLEdidVersion {
    EN_TCL_EDID_ATUO,
    EN_TCL_EDID_1_4,
    EN_TCL_EDID_2_0
}
