/*
 * Holds the parameters for the host conversion table request. The package name and version code
 * are read from the running app at construction, and the client type and area come from the
 * caller. HttpHostCache reads them through the m-prefixed getters to build its JSON body.
 */
package com.ralsadex.ff.component.core.http.core.hostchanger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralsadex.ff.component.utils.common.AppStatus;

/**
 * 域名转换表请求体
 *
 */
public class HostCacheBean {

    /**
     * 应用包名
     */
    private String packageName;
    /**
     * 应用版本号
     */
    private Integer versionCode;
    /**
     * 终端类型
     */
    private String clientType;
    /**
     * 地区
     */
    private String area;

    public HostCacheBean(String clientType, String area) {
        Context context = AppStatus.getApp();
        packageName = context.getPackageName();
        try {
            // A NameNotFoundException from this lookup is rethrown unchanged by sneakyThrow, so
            // the constructor can throw it without declaring it.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // The int versionCode is boxed into the Integer field.
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 不包装，原样抛出
            throw sneakyThrow(e);
        }

        this.clientType = clientType;
        this.area = area;
    }

    public String getmArea() {
        return area;
    }

    public String getmClientType() {
        return clientType;
    }

    public String getmPackageName() {
        return packageName;
    }

    public Integer getmVersionCode() {
        return versionCode;
    }

    public void setmArea(String mArea) {
        this.area = mArea;
    }

    public void setmClientType(String mClientType) {
        this.clientType = mClientType;
    }

    public void setmPackageName(String mPackageName) {
        this.packageName = mPackageName;
    }

    public void setmVersionCode(Integer mVersionCode) {
        this.versionCode = mVersionCode;
    }

    /**
     * Erasure means the cast to T is never checked, so a checked exception can leave a method that
     * doesn't declare it. The method always throws, and its RuntimeException return type only lets
     * callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
