/*
 * Picks the DS base URL at startup from system properties. The default and debug base URLs are
 * fixed when the class loads, and initUrl chooses between them, lets an explicit property override
 * the choice, and stores the result in XmppState. XMPP_URL is a mutable static, so initUrl has to
 * run before a request reads it.
 */
package com.ralsadex.messagebox_core.api;

import android.content.Context;

import com.ralsadex.messagebox_core.bean.XmppState;

import platform.util.SystemPropertyUtil;

import org.jivesoftware.smack.util.b_2;

public class UrlConst {
    /**
     * Passed with XMPP_URL to getUrl in XmppApi.build; it has no leading slash.
     */
    public static final String XMPP_URL_PATH = "dsweb/ds";
    private static final String XMPP_URL_DEBUG = b_2.b().a("aHR0cHM6Ly9ody1tc2ctZHMtdC5hcGkubGVpbmlhby5jb20v");
    public static String XMPP_URL = b_2.b().a("aHR0cHM6Ly9vbi1od21zZy1kcy1vLmFwaS5sZWluaWFvLmNvbS8=");

    private static final String DEBUG_MODE = "persist.sys.msgbox.url.debug";

    /**
     * When set, this value is the DS base URL (it must end in "/").
     */
    private static final String DS_URL = "persist.sys.msgbox.url.ds";

    public static boolean isDebug = false;

    public static boolean isLogOpen = false;

    public static void initUrl(Context context) {
        // Only the exact lowercase string "true" turns a flag on, and a missing property falls
        // back to "" and so to false.
        isDebug = "true".equals(SystemPropertyUtil.get(DEBUG_MODE, ""));
        isLogOpen = "true".equals(SystemPropertyUtil.get("persist.sys.messagebox.log", ""));
        if (isDebug) {
            XMPP_URL = XMPP_URL_DEBUG;
        }
        // The DS property wins over both defaults because its fallback is the value left by the
        // debug step: with debug on and DS unset the debug URL is kept, and with DS set its value
        // is used either way.
        XMPP_URL = SystemPropertyUtil.get(DS_URL, XMPP_URL);
        XmppState.getInstance().setDs(context, XMPP_URL);
    }
}
