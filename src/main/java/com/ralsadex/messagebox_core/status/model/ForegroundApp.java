/*
 * Holds the package name, app name and version name of the application in front. Each field stays
 * null until its setter is called, and only the package name can be read back.
 */
package com.ralsadex.messagebox_core.status.model;

/**
 * The application on top of the task stack (AppUtils.getTopAppInfo).
 */
public class ForegroundApp {
    private String packageName;
    private String appName;
    private String versionName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
