/*
 * Returns the device's MAC address as colon-separated uppercase hex, trying the eth0 interface
 * first and then wlan0. The result sits in a static field that both readers share; each public
 * call clears it, so interfaces are re-read every time. A reader scans only while that field is
 * empty. An empty string comes back when neither interface is found, has no hardware address, or
 * enumeration fails.
 */
package com.ralsadex.ff.component.utils.common;

import android.net.Uri;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

public class DeviceUtils {
    private static String macCache;

    static {
        Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
        macCache = "";
    }

    public static String getMacAddress() {
        // Clearing the shared field forces a fresh scan on every call.
        macCache = "";
        String macSerial = "";
        // macSerial starts empty, so eth0 is always tried; wlan0 is tried only when eth0 gave an
        // empty string.
        if (TextUtils.isEmpty(macSerial)) {
            macSerial = getEth0Mac();
        }
        if (TextUtils.isEmpty(macSerial)) {
            macSerial = getWlan0Mac();
        }
        return macSerial;
    }

    private static String getEth0Mac() {
        if ("".equals(macCache)) {
            try {
                ArrayList<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface networkInterface : networkInterfaceList) {
                    if (networkInterface.getName().equalsIgnoreCase("eth0")) {
                        byte buf[]; // CHECKSTYLE IGNORE
                        buf = networkInterface.getHardwareAddress();
                        // A missing hardware address returns empty without touching the field,
                        // which lets the wlan0 reader still scan.
                        if (buf == null) {
                            return "";
                        } else {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (byte aBuf : buf) {
                                // %02X prints each byte as two uppercase hex digits, a negative
                                // byte as its unsigned value, so bytes 0x0A and -1 give 0A:FF:
                                // before the trailing colon is removed.
                                stringBuilder.append(String.format("%02X:", aBuf));
                            }
                            if (stringBuilder.length() > 0) {
                                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            }
                            macCache = stringBuilder.toString();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Enumeration errors are logged and the field stays empty.
                LogUtils.error("DeviceUtils", "getEth0After9:" + e.getMessage());
            }
        }
        return macCache;
    }

    /**
     * Same scan as getEth0Mac but for wlan0; it reads nothing if the field already holds a value.
     */
    private static String getWlan0Mac() {
        if ("".equals(macCache)) {
            try {
                ArrayList<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface networkInterface : networkInterfaceList) {
                    if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        byte buf[]; // CHECKSTYLE IGNORE
                        buf = networkInterface.getHardwareAddress();
                        if (buf == null) {
                            return "";
                        } else {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (byte aBuf : buf) {
                                stringBuilder.append(String.format("%02X:", aBuf));
                            }
                            if (stringBuilder.length() > 0) {
                                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            }
                            macCache = stringBuilder.toString();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.error("DeviceUtils", "getWlan0After9:" + e.getMessage());
            }
        }
        return macCache;
    }
}
