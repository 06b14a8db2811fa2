package com.ralsadex.tvmanager.vo;

/**
 * Stand-in for the TV platform's video window enum (vendor tvmanager library).
 */
public enum EnTCLWindow {
    EN_TCL_MAIN
}
