package com.ralsadex.ff.component.utils.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * Holds the running Application. UtilsFileProvider calls init when the process starts; before
 * that, the Application is looked up once from the framework's ActivityThread.
 */
public final class AppStatus {
    private static volatile Application app;

    private AppStatus() {
    }

    public static void init(Application application) {
        if (application != null) {
            app = application;
        }
    }

    @SuppressLint("PrivateApi")
    public static Application getApp() {
        if (app == null) {
            try {
                Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                init((Application) current);
            } catch (Exception e) {
                LogUtils.error("AppStatus", "no application: " + e);
            }
        }
        return app;
    }

    public static Context getContext() {
        Application application = getApp();
        return application == null ? null : application.getApplicationContext();
    }

    /**
     * Told when the app moves between foreground and background.
     */
    public interface AppStatusListener {
        void onForeground();

        void onBackground();
    }
}
