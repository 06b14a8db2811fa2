package com.ralsadex.tvmanager.vo;

/**
 * Stand-in for the TV platform's variable-refresh-rate mode enum (vendor tvmanager library).
 */
public enum EnTCLVRRMode {
    EN_TCL_VRR_BASIC,
    EN_TCL_VRR_FREESYNC,
    EN_TCL_VRR_FREESYNC_PREMIUM,
    EN_TCL_VRR_FREESYNC_PREMIUM_PRO,
    EN_TCL_VRR_G_SYNC
}
