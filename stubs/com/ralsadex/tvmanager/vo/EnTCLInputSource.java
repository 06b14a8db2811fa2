package com.ralsadex.tvmanager.vo;

/**
 * Stand-in for the TV platform's input source enum (vendor tvmanager library). Each constant
 * carries the platform's device number, the one the platform sends in its input events.
 */
public enum EnTCLInputSource {
    EN_TCL_NONE(0),
    EN_TCL_ATV(1),
    EN_TCL_DTV(2),
    EN_TCL_AV1(3),
    EN_TCL_AV2(4),
    EN_TCL_YPBPR(5),
    EN_TCL_YPBPR2(6),
    EN_TCL_YPBPR3(7),
    EN_TCL_HDMI1(8),
    EN_TCL_HDMI2(9),
    EN_TCL_HDMI3(10),
    EN_TCL_HDMI4(11),
    EN_TCL_VGA(12),
    EN_TCL_STORAGE(17),
    EN_TCL_KTV(18);

    private final int deviceId;

    EnTCLInputSource(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceId() {
        return deviceId;
    }
}
