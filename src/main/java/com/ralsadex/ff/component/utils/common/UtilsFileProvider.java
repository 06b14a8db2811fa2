/*
 * File provider whose creation initializes AppStatus with the application context before reporting
 * success.
 */
package com.ralsadex.ff.component.utils.common;

import android.app.Application;

import androidx.core.content.FileProvider;

public class UtilsFileProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        AppStatus.init((Application) getContext().getApplicationContext());
        return true;
    }
}
