package com.ralsadex.uicompat.util;

import android.app.Application;

/**
 * The app-side name of {@link UiCompatUtils#init(Application, int)}.
 */
public class UiCompat {
    public static void init(Application app, int uiVersion) {
        UiCompatUtils.init(app, uiVersion);
    }
}
