/*
 * Writes Android log lines under one tag. Each line is prefixed with the simple class name, method
 * and line number of the code that called Logger. Debug and info output need their own flag or
 * UrlConst.isDebug, errors depend on errorEnabled, and warnings are always written.
 */
package com.ralsadex.messagebox_core.dispatch;

import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.messagebox_core.api.UrlConst;

import java.util.Locale;

public class Logger {

    private static boolean errorEnabled = true;
    public static boolean debugEnabled;
    public static boolean infoEnabled;

    private static final String LOG_TAG = "messagebox";

    private static String formatCaller(StackTraceElement caller) {
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        String result = String.format(Locale.getDefault(), "%s.%s(L:%d)", callerClazzName, caller.getMethodName(), caller.getLineNumber());
        String CALLER_TAG = "";
        // CALLER_TAG is always empty at this point, so the else branch runs and the formatted
        // caller is returned.
        if (!TextUtils.isEmpty(CALLER_TAG)) {
            result = ":" + result;
        } else {
            CALLER_TAG = result;
        }
        return CALLER_TAG;
    }

    public static void debug(String msg) {
        // Either flag is enough; with both off, the message is dropped before the stack is walked.
        if (!debugEnabled && !UrlConst.isDebug) {
            return;
        }
        Log.d(LOG_TAG, formatCaller(getCallerElement()) + msg);
    }

    public static void error(String msg) {
        // errorEnabled is private and set only in its declaration, so error logging is on.
        if (!errorEnabled) {
            return;
        }
        Log.e(LOG_TAG, formatCaller(getCallerElement()) + msg);
    }

    public static void errorWithThrowable(String msg, Throwable tr) {
        if (!errorEnabled) {
            return;
        }
        Log.e(LOG_TAG, formatCaller(getCallerElement()) + msg, tr);
    }

    /**
     * 得到Logger工具类的实际调用者
     */
    private static StackTraceElement getCallerElement() {
        // 如果调用层次增加，这里也要添加
        return Thread.currentThread().getStackTrace()[4];
    }

    public static void info(String msg) {
        if (!infoEnabled && !UrlConst.isDebug) {
            return;
        }
        Log.i(LOG_TAG, formatCaller(getCallerElement()) + msg);
    }

    public static void warn(String msg) {
        // No switch is checked, so warnings are logged in every mode.
        Log.w(LOG_TAG, formatCaller(getCallerElement()) + msg);
    }
}
