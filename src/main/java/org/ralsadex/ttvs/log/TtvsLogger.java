/*
 * Writes messages to the Android log under the single tag TTVS_LOG, prefixing each with the
 * caller's tag and a hyphen. Four public static flags, all on by default, can silence each level
 * independently.
 */
package org.ralsadex.ttvs.log;

import android.util.Log;

public class TtvsLogger {
    public static boolean debugEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean errorEnabled = true;

    /**
     * With tag "Net" and message "up", the entry reads "Net-up".
     */
    public static void debug(String tag, String msg) {
        if (debugEnabled)
            Log.d("TTVS_LOG", tag + "-" + msg);
    }

    public static void info(String tag, String msg) {
        if (infoEnabled)
            Log.i("TTVS_LOG", tag + "-" + msg);
    }

    public static void error(String tag, String msg) {
        if (errorEnabled)
            Log.e("TTVS_LOG", tag + "-" + msg);
    }

    public static void warn(String tag, String msg) {
        if (warnEnabled)
            Log.w("TTVS_LOG", tag + "-" + msg);
    }
}
