/*
 * Reads device identity values: a middleware or client code, device model, country code and device
 * number. Middleware version and country code choose their source by isTBuildSupported, whose
 * answer is computed once and cached in two static flags. Model and number are read from rows of
 * the same content provider URI. On failure the methods return "" or, for the middleware version,
 * "default".
 */
package com.ralsadex.messagebox.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.TvManager;

import tcl.os.TBuild;

public class DeviceUtils2 {
    /**
     * The cached answer, valid only once tBuildChecked is true.
     */
    private static boolean tBuildSupported;
    private static boolean tBuildChecked;

    /**
     * Checks sources in order: TBuild gives Build.MANUFACTURER; cfg version "2" gives the
     * manufacturer-name property; otherwise the content-provider property is parsed.
     */
    public static String getMiddlewareVersion(Context context) {
        String middlewareVersion = "default";
        // TBuild
        if (isTBuildSupported()) {
            middlewareVersion = Build.MANUFACTURER;
            Logger.debug("middlewareVersion mClientCode:" + middlewareVersion);
            return middlewareVersion;
        }

        middlewareVersion = getSystemProperty("ro.sita.cfg.ver", context);
        Logger.debug("middlewareVersion:" + middlewareVersion);
        if ("2".equals(middlewareVersion)) {
            middlewareVersion = getSystemProperty("ro.sita.cfg.model.Products.MANUFACTURER_NAME", context);
            Logger.debug("middlewareVersion2  mClientCode:" + middlewareVersion);
            // Returned as read, so an unset property gives "" here rather than "default".
            return middlewareVersion;
        } else {
            String brand = getSystemProperty("ro.sita.model.CyberUI.ContentProvider", context);
            Logger.debug("brand = " + brand);
            if (!TextUtils.isEmpty(brand)) {
                try {
                    String s = brand.trim();
                    // Takes the first ';'-separated segment, then the text after its first ':'.
                    // For example, "a:b;c:d" gives "b". Text with no ':' throws
                    // ArrayIndexOutOfBoundsException, which falls back to "default".
                    middlewareVersion = s.split(";")[0].split(":")[1].trim();
                    Logger.debug("middlewareVersion1  mClientCode:" + middlewareVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                    middlewareVersion = "default";
                }
            } else {
                middlewareVersion = "default";
            }
        }
        return middlewareVersion;
    }

    /**
     * Iterates every row and keeps the last row's value. A missing column leaves "", and any
     * exception is logged and returns what was read so far.
     */
    public static String getDeviceModel(Context context) {
        String mClientType = "";
        try {
            String[] contentProviderInfo = {"devicemodel"};
            Uri contentUrl = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
            Cursor cursor = context.getContentResolver().query(contentUrl, contentProviderInfo, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int modelindex = cursor.getColumnIndex(contentProviderInfo[0]);
                        if (modelindex >= 0) {
                            mClientType = cursor.getString(modelindex);
                        }
                        Logger.debug("getDeviceInfo  mClientType:" + mClientType);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            Logger.debug("Exception:" + e);
        }
        return mClientType;
    }

    /**
     * Returns "" when the chosen source yields null or throws.
     */
    public static String getCountryCode(Context context) {
        String mCountryCode = "";
        String countryCode = null;
        // TBuild
        if (isTBuildSupported()) {
            Logger.debug("getCountryCode TBuild support");
            countryCode = Settings.System.getString(context.getContentResolver(), "tcl_sys_country_code");
        } else {
            Logger.debug("getCountryCode TBuild not support");
            try {
                countryCode = TTvChannelManager.getInstance(context).getSystemCountryCode();
            } catch (Exception | Error e) {
                Logger.debug("Exception:" + e);
            }
        }
        if (countryCode != null) {
            mCountryCode = countryCode;
        }
        Logger.debug("getCountryCode  mCountryCode:" + mCountryCode);
        return mCountryCode;
    }

    /**
     * Same query pattern as getDeviceModel, reading the "dum" column from the last row.
     */
    public static String getDeviceNum(Context context) {
        String mDnum = "";
        try {
            String[] contentProviderInfo = {"dum"};
            Uri contentUrl = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
            Cursor cursor = context.getContentResolver().query(contentUrl, contentProviderInfo, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int dnumindex = cursor.getColumnIndex(contentProviderInfo[0]);
                        if (dnumindex >= 0) {
                            mDnum = cursor.getString(dnumindex);
                        }
                        Logger.debug("getDeviceInfo  mDnum:" + mDnum);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            Logger.debug("Exception:" + e);
        }
        return mDnum;
    }


    private static String getSystemProperty(String key, Context context) {
        // Defaults to "" when the key is unset.
        String value = TvManager.getInstance(context).getProperty().get(key, "");
        return value;
    }

    /**
     * Class.forName throws ClassNotFoundException, which is caught here, for an absent class.
     */
    private static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isTBuildSupported() {
        if (!tBuildChecked) {
            // && short-circuits, so TBuild.VERSION is touched only after the class is found.
            tBuildSupported = isClassAvailable("tcl.os.TBuild") && TBuild.VERSION.SDK_INT >= 2;
            tBuildChecked = true;
        }

        return tBuildSupported;
    }
}
