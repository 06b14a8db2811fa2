package com.ralsadex.tvmanager.vo;

/**
 * Stand-in for the TV platform's input switch result enum (vendor tvmanager library); the
 * platform sends the ordinal in its input-switch event.
 */
public enum EnTCLInputSourceSwitchResult {
    EN_TCL_END_SUCCESS,
    EN_TCL_END_FAILED
}
