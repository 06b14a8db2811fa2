/*
 * Package-private static facade that forwards each call unchanged to a shared helper. Application
 * init and uninit, the current application and app-status listeners go to the UtilsCore singleton.
 * Logging, activity tracking, hex conversion, process name, file and delayed-run calls go to their
 * own helper classes. It holds no state of its own, so behaviour on null or bad input is whatever
 * the target helper does.
 */
package com.ralsadex.ff.component.utils.common;

import android.app.Activity;
import android.app.Application;

import java.io.File;

class CommonUtils {

    static void init(final Application app) {
        UtilsCore.INSTANCE.init(app);
    }

    static void unInit(final Application app) {
        UtilsCore.INSTANCE.unInit(app);
    }

    static Application getApp() {
        return UtilsCore.INSTANCE.getApp();
    }

    static LogFactory getLogger() {
        // Each call asks LogFactory for the logger tagged "Utils" rather than caching one here.
        return LogFactory.getLogger("Utils");
    }

    static void registerActivity(final Activity activity) {
        ActivityHelper.register(activity);
    }

    static void unregisterActivity(final Activity activity) {
        ActivityDetacher.unregister(activity);
    }

    static void addOnAppStatusChangedListener(final AppStatus.AppStatusListener listener) {
        UtilsCore.INSTANCE.addOnAppStatusChangedListener(listener);
    }

    static void removeOnAppStatusChangedListener(final AppStatus.AppStatusListener listener) {
        UtilsCore.INSTANCE.removeOnAppStatusChangedListener(listener);
    }

    static String bytesToHex(final byte[] bytes) {
        return ByteConverter.bytesToHex(bytes);
    }

    static String getProcessName() {
        return ProcessUtils.getProcessName();
    }

    static File getFileByPath( String filePath) {
        return FileUtils.getFileByPath(filePath);
    }

    static boolean deleteFile( File file) {
        return FileUtils.delete(file);
    }

    static void runDelayed(Runnable r, long delayMillis) {
        ThreadUtils.runDelayed(r,delayMillis);
    }

}
