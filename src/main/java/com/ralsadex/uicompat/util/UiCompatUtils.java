package com.ralsadex.uicompat.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Entry point of the control library. init keeps the application and the UI generation the app
 * asks for (50 = UI5), and gives every activity created afterwards the library's theme
 * attributes (those the activity's own theme does not set), so the controls resolve them.
 */
public class UiCompatUtils {
    private static Application application;
    private static int uiVersion;

    public static synchronized void init(Application app, int version) {
        uiVersion = version;
        if (application == app) {
            return;
        }
        application = app;
        ThemeUtils.setTheme2(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ThemeUtils.setTheme2(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Initialises from any context: its application, keeping the UI generation already set, and
     * the context's own theme gets the library's attributes.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            init((Application) app, uiVersion);
        }
        ThemeUtils.setTheme2(context);
    }
}
