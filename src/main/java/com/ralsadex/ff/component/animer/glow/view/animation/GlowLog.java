package com.ralsadex.ff.component.animer.glow.view.animation;

import android.util.Log;

/**
 * Log output of the glow and scale animations. debug and log are verbose traces and are written
 * only while {@link #enabled} is set; info and warn are always written.
 */
public class GlowLog {
    public static boolean enabled = false;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
