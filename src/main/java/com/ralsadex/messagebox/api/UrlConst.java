/*
 * Holds the endpoints the app calls. The built-in URLs are kept Base64-encoded and decoded on
 * demand, and system properties can switch the update host to its debug value or replace it
 * outright. initUrl must run first: it sets the debug and log flags, swaps the update constant and
 * caches the country code that getLegalUrl appends.
 */
package com.ralsadex.messagebox.api;

import android.content.Context;
import android.util.Base64;

import com.ralsadex.messagebox.util.DeviceUtils2;

import system.property.SystemPropertyUtil;

public class UrlConst {
    //system properties key.
    private static final String DEBUG_MODE = "persist.sys.msgbox.url.debug";
    // Set: the release-log base URL to use instead of the built-in one.
    private static final String UPDATE_URL = "persist.sys.msgbox.url.update";
    public static final String CHECK_UPDATE_URL_PATH = "upgrade/appReleaseLog/v1/getReleaseLog";
    public static final String NOTICE = "notice";
    public static final String CONDITION = "condition";


    private static String CHECK_UPDATE_URL = "aHR0cHM6Ly9vbi1od3VwZ3JhZGUtby5hcGkubGVpbmlhby5jb20v";
    private static String CHECK_UPDATE_URL_DEBUG = "aHR0cHM6Ly90ZXN0b3ZlcnNlYXVwZ3JhZGUuYXBpLm15N3YuY29tLw==";
    private static String LEGAL_URL = "aHR0cHM6Ly9vbi1od2xhdW5jaGVyLW8uYXBpLmxlaW5pYW8uY29tL2FwaS92Mi9zeXN0ZW0vaHdwcml2YWN5Pw==";
    public static boolean isDebug;
    public static boolean isLogOpen;
    public static String COUNTRY_CODE;

    /**
     * Decodes with Base64.DEFAULT and builds the String with the platform default charset.
     */
    private static String decodeUrl(String url) {
        byte[] decode = Base64.decode(url.getBytes(), Base64.DEFAULT);
        return new String(decode);
    }

    public static String getCheckUpdateUrl() {
        String url = SystemPropertyUtil.get(UPDATE_URL, "");
        // A non-empty property wins over the built-in URL, including the debug one chosen in
        // initUrl.
        return url.isEmpty() ? decodeUrl(CHECK_UPDATE_URL) : url;
    }

    public static String getLegalUrl(String type) {
        // Before initUrl runs, COUNTRY_CODE is null and string concatenation writes zone=null.
        return decodeUrl(LEGAL_URL) + "zone=" + COUNTRY_CODE + "&type=" + type;
    }

    public static void initUrl(Context context) {
        isDebug = "true".equals(SystemPropertyUtil.get(DEBUG_MODE, "")); //true, open debug url.

        //persist.sys.messagebox.log 为true 时打开日志
        isLogOpen = "true".equals(SystemPropertyUtil.get("persist.sys.messagebox.log", ""));
        // Overwrites the static for the rest of the process; nothing in this class sets it back.
        if (isDebug) {
            CHECK_UPDATE_URL = CHECK_UPDATE_URL_DEBUG;
        }
        COUNTRY_CODE = DeviceUtils2.getCountryCode(context);
    }
}
