/*
 * One-time setup of the HTTP layer. It loads the URL configuration, applies debug and logging
 * flags, points HttpCore at the update-check base URL, enables request signing with app
 * credentials and installs a global RxJava error handler.
 */
package com.ralsadex.messagebox.util;

import android.content.Context;

import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.utils.common.LogConfig;
import com.ralsadex.messagebox.api.UrlConst;

import io.reactivex.plugins.RxJavaPlugins;

public class HttpInitializer {
    /**
     * 初始化api core构建初始Url
     */
    public static void initCore(Context context) {
        // Must run first, because the flags and URL read below come from UrlConst after this call.
        UrlConst.initUrl(context);
        HttpCore.getInstance().setDebugMode(UrlConst.isDebug);
        // Logging is on when either the log flag or debug mode is set.
        HttpCore.getInstance().setLogEnable(UrlConst.isLogOpen || UrlConst.isDebug);
        HttpCore.setLogEnabled(UrlConst.isLogOpen || UrlConst.isDebug);
        LogConfig.getInstance().setLogEnabled(UrlConst.isLogOpen || UrlConst.isDebug);

        HttpCore.getInstance().initialize(UrlConst.getCheckUpdateUrl());
        HttpCore.getInstance().enableSignCheck(true);
        HttpCore.getInstance().setAppInfo("YOUR_APP_ID", "YOUR_APP_SECRET");
        // Replaces RxJava's default handling of undeliverable errors, which would otherwise reach
        // the thread's uncaught-exception handler, with a log line.
        RxJavaPlugins.setErrorHandler(error -> Logger.error("CoreService --> Rxjava" + error.getMessage()));
    }

}
