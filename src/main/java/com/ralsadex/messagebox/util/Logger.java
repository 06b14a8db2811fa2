/*
 * Writes log lines under the tag "messagebox", each prefixed with the calling class's simple name,
 * method and source line taken from the current thread's stack. debug and info run when their own
 * flag or UrlConst.isDebug is set, error and errorWithException run when errorEnabled is set, and
 * warn always runs. Every public method calls callerElement directly, so the caller frame sits at
 * a fixed depth.
 */
package com.ralsadex.messagebox.util;

import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.messagebox.api.UrlConst;

import java.util.Locale;

/**
 * Logger util
 */
public class Logger {
    private static boolean errorEnabled = true;
    /**
     * Public and mutable so other code can switch levels at runtime; UrlConst.isDebug being true
     * overrides either flag.
     */
    public static boolean infoEnabled = false;
    public static boolean debugEnabled = false;

    private static String formatCaller(StackTraceElement caller) {
        String fullClassName = caller.getClassName();
        String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
        String methodName = caller.getMethodName();
        int line = caller.getLineNumber();

        String formatString = String.format(Locale.getDefault(), "%s.%s(L:%d)", className, methodName, line);
        return ((!TextUtils.isEmpty("")) ? ":" : "") + formatString;
    }

    public static void debug(String string) {
        if (!debugEnabled && !UrlConst.isDebug) return;
        StackTraceElement callerStackTraceElement = callerElement();
        Log.d("messagebox", formatCaller(callerStackTraceElement) + string);
    }

    public static void error(String string) {
        if (!errorEnabled) return;
        StackTraceElement callerStackTraceElement = callerElement();
        Log.e("messagebox", formatCaller(callerStackTraceElement) + string);
    }

    public static void errorWithException(String msg, Throwable exception) {
        if (!errorEnabled) return;
        StackTraceElement callerStackTraceElement = callerElement();
        Log.e("messagebox", formatCaller(callerStackTraceElement) + msg, exception);
    }

    private static StackTraceElement callerElement() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 4 is taken as the frame of the code that called the public logging method, two
        // levels above callerElement. Wrapping these methods or calling callerElement from
        // elsewhere would record the wrong frame.
        StackTraceElement listener = stackTrace[4];
        return listener;
    }

    public static void info(String string) {
        if (!infoEnabled && !UrlConst.isDebug) return;
        StackTraceElement callerStackTraceElement = callerElement();
        Log.i("messagebox", formatCaller(callerStackTraceElement) + string);
    }

    public static void warn(String string) {
        StackTraceElement callerStackTraceElement = callerElement();
        Log.w("messagebox", formatCaller(callerStackTraceElement) + string);
    }
}
