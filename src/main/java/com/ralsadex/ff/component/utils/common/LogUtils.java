/*
 * Wraps android.util.Log for the component. Each message passes through String.valueOf, so a null
 * message is logged as the text null instead of failing. The LogConfig switch is read on every
 * call, so a change to it applies to the next line logged.
 */
package com.ralsadex.ff.component.utils.common;

import android.util.Log;

/**
 * Static logging for the ff component. Debug, info and warn lines are written only while
 * LogConfig's switch is on; errors are always written.
 */
public final class LogUtils {
    private static final String TAG = "FFComponent";

    private LogUtils() {
    }

    public static LogConfig getConfig() {
        return LogConfig.getInstance();
    }

    public static void debug(String tag, String msg) {
        if (getConfig().isLogEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        if (getConfig().isLogEnabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        logWarn(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        if (getConfig().isLogEnabled()) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    /**
     * The one-argument error forms log under the fixed TAG, not a caller tag.
     */
    public static void error(String msg) {
        logError(TAG, msg);
    }

    public static void error(Throwable throwable) {
        // Logs the throwable's string as the message and passes the throwable, so its stack trace
        // is printed too.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void error(String tag, String msg) {
        logError(tag, msg);
    }

    public static void errorWithTag(String tag, String msg) {
        logError(tag, msg);
    }

    /**
     * All error variants end here or in error(Throwable), and neither checks the switch.
     */
    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
