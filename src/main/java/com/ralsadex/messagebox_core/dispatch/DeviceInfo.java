/*
 * Gathers device identity and network facts for the message service, each as a static call that
 * swallows failures and falls back to an empty string or a fixed default. Several lookups branch
 * on isTBuild, whose answer is computed once and cached in two static flags, so the platform path
 * chosen on first use holds for the rest of the process. Three getters read different columns from
 * the same content-provider rows. MAC and BSSID values share one normalization to an upper-case,
 * dash-separated form. No call order is needed beyond passing a valid Context.
 */
package com.ralsadex.messagebox_core.dispatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.DeviceUtils;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.TvManager;

import platform.device.DeviceIdentityProvider;
import platform.device.SystemPropertyUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import tcl.os.TBuild;

public class DeviceInfo {

    /**
     * Becomes true once isTBuild has run; until then tBuildSupported holds no meaningful answer.
     */
    private static boolean tBuildChecked;
    private static boolean tBuildSupported;

    /**
     * The address the push server's auth reply names (IqResponseHandler.onAuth).
     */
    private static String authIp = "";

    public static void setAuthIp(String ip) {
        authIp = ip;
    }

    //clientCode
    public static String getClientCode(Context context) {
        // Stays empty when the identity provider throws, so callers get "" rather than an
        // exception.
        String mClientCode = "";
        try {
            mClientCode = DeviceIdentityProvider.instance().getClientCode(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mClientCode;
    }

    //middlewareVersion
    public static String getMiddlewareClientCode(Context context) {
        // On TBuild devices the platform manufacturer string is used directly, and the middleware
        // properties are never read.
        if (isTBuild()) {
            String mClientCode = Build.MANUFACTURER;
            Logger.debug("middlewareVersion mClientCode:" + mClientCode);
            return mClientCode;
        }
        String middlewareVersion = getSystemProperty("ro.sita.cfg.ver", context);
        Logger.debug("middlewareVersion:" + middlewareVersion);
        // Config version "2" keeps the manufacturer in its own property. Any other value,
        // including an empty one, uses the packed ContentProvider property instead.
        if ("2".equals(middlewareVersion)) {
            String mClientCode = getSystemProperty("ro.sita.cfg.model.Products.MANUFACTURER_NAME", context);
            Logger.debug("middlewareVersion2  mClientCode:" + mClientCode);
            return mClientCode;
        } else {
            String brand = getSystemProperty("ro.sita.model.CyberUI.ContentProvider", context);
            Logger.debug("brand = " + brand);
            if (!TextUtils.isEmpty(brand)) {
                try {
                    final String replace = brand.trim();
                    // Takes the text after the first colon of the first semicolon-separated entry,
                    // so "k:ABC;x:y" gives "ABC". A value with no colon throws
                    // ArrayIndexOutOfBoundsException, which is caught, and the method then returns
                    // "default".
                    String mClientCode = replace.split(";")[0].split(":")[1].trim();
                    Logger.debug("middlewareVersion1  mClientCode:" + mClientCode);
                    return mClientCode;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return "default";
        }
    }


    //DeviceModel
    public static String getDeviceModel(Context context) {
        String mClientType = "";
        try {
            final String columnToLoad = "devicemodel";
            String[] projection = new String[]{columnToLoad};
            // getDeviceNum and getHuanId query the same provider URI; each one asks only for its
            // own column.
            Uri uri = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Every row is visited and each one overwrites the value, so with several rows
                    // the last row that has the column wins. No rows leaves "".
                    do {
                        int column = cursor.getColumnIndex(columnToLoad);
                        if (column >= 0) {
                            mClientType = cursor.getString(column);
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

    //Country
    public static String getCountryCode(Context context) {
        String mCountryCode = "";
        if (isTBuild()) {
            Logger.debug("getCountryCode TBuild support");
            // The settings key may be absent and give null, which is turned into "" below.
            mCountryCode = Settings.System.getString(context.getContentResolver(), "tcl_sys_country_code");
        } else {
            Logger.debug("getCountryCode TBuild not support");
            try {
                mCountryCode = TTvChannelManager.getInstance(context).getSystemCountryCode();
            } catch (Exception | Error ex) {
                Logger.debug("Exception:" + ex);
            }
        }

        // Either branch can yield null; this step guarantees callers never receive null.
        if (mCountryCode == null) {
            mCountryCode = "";
        }
        Logger.debug("getCountryCode  mCountryCode:" + mCountryCode);
        return mCountryCode;
    }

    //设备id
    public static String getDeviceId() {
        String mDeviceID = DeviceIdentityProvider.instance().getDeviceId();
        Logger.debug("getDeviceId  mDeviceID:" + mDeviceID);
        return mDeviceID;
    }

    //DNum
    public static String getDeviceNum(Context context) {
        String mDnum = "";
        try {
            final String columnToLoad = "dum";
            String[] projection = new String[]{columnToLoad};
            Uri uri = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int column = cursor.getColumnIndex(columnToLoad);
                        if (column >= 0) {
                            mDnum = cursor.getString(column);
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

    //mHuanId
    public static String getHuanId(Context context) {
        String mHuanId = "";
        try {
            final String columnToLoad = "huanid";
            String[] projection = new String[]{columnToLoad};
            Uri uri = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int column = cursor.getColumnIndex(columnToLoad);
                        if (column >= 0) {
                            mHuanId = cursor.getString(column);
                        }
                        Logger.debug("getDeviceInfo mHuanId:" + mHuanId);

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            Logger.debug("Exception:" + e);
        }
        return mHuanId;
    }

    //mac address
    public static String getMacAddress() {
        String strMacAddr = "";
        BufferedReader re = null;
        BufferedReader input = null;

        try {
            // Reads only the first line of the wired interface's address file. A missing file
            // throws IOException, which is caught below and leaves the value empty.
            input = new BufferedReader(new InputStreamReader(new FileInputStream("/sys/class/net/eth0/address"), StandardCharsets.UTF_8));
            re = new BufferedReader(input);
            String read = "";
            // A literal "null" line is treated as no address.
            if ((read = re.readLine()) != null && !"null".equalsIgnoreCase(read)) {
                strMacAddr = read;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // Closing re also closes the input it wraps; input is closed separately in case re was
            // never created.
            if (re != null) {
                try {
                    re.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Falls back to the shared utility when the file gave nothing.
        if (TextUtils.isEmpty(strMacAddr)) {
            strMacAddr = DeviceUtils.getMacAddress();
        }
        if (!TextUtils.isEmpty(strMacAddr)) {
            strMacAddr = strMacAddr.trim();
            // Normalizes the separators, so " aa:bb:cc:dd:ee:ff " becomes "AA-BB-CC-DD-EE-FF";
            // dot-separated forms get dashes as well.
            strMacAddr = strMacAddr.replace(":", "-").toUpperCase();
            strMacAddr = strMacAddr.replace(".", "-").toUpperCase();
        }
        Logger.debug("getMacAddress strMacAddr:" + strMacAddr);
        return strMacAddr;
    }

    public static String getModelNumber(Context context) {
        return DeviceIdentityProvider.instance().getModelNumber(context);
    }

    // modelNum
    public static String getLoggedModelNumber(Context context) {
        String mModelNum = DeviceIdentityProvider.instance().getModelNumber(context);
        Logger.debug("getModelNum  mModelNum:" + mModelNum);
        return mModelNum;
    }

    //AndroidVersion
    public static String getAndroidVersion() {
        // Prefixes the release string, so release "9" gives "android9".
        String mAndroidVer = "android" + Build.VERSION.RELEASE;
        return mAndroidVer;
    }

    public static String getSoftwareVersionId() {
        return SystemPropertyUtil.get("ro.software.version_id", "");
    }

    /**
     * 获取系统属性
     *
     * @param keyName       属性名称
     * @return String 属性值
     */
    private static String getSystemProperty(String keyName, Context context) {
        // Reads through the TV manager's property accessor, with "" as the result for unset keys.
        return TvManager.getInstance(context).getProperty().get(keyName, "");
    }


    /**
     * get BSSID
     */
    @SuppressLint("DefaultLocale")
    public static String getWifiBssid(Context context) {
        String bssid1 = "";
        try {
            WifiManager wifiService = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A disabled radio or a missing service leaves "", as does any exception below.
            if (wifiService != null && wifiService.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiService.getConnectionInfo();
                if (wifiInfo != null) {
                    bssid1 = wifiInfo.getBSSID();
                    // Maps both null and the text "null" to "", so the normalization below runs
                    // only on a real value.
                    if (bssid1 == null || "null".equalsIgnoreCase(bssid1)) {
                        bssid1 = "";
                    }

                    if (!"".equals(bssid1)) {
                        bssid1 = bssid1.trim();
                        // Produces the same dash-separated, upper-case form as getMacAddress.
                        bssid1 = bssid1.replace(":", "-").toUpperCase();
                        bssid1 = bssid1.replace(".", "-").toUpperCase();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bssid1;
    }


    /**
     * get SSID
     */
    public static String getWifiSsid(Context context) {
        String ssid = "";
        try {
            WifiManager wifiService = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiService != null && wifiService.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiService.getConnectionInfo();
                if (wifiInfo != null) {
                    // Returned as the platform reports it, without the trimming or normalization
                    // applied to the BSSID.
                    ssid = wifiInfo.getSSID();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ssid;
    }


    /**
     * return network connect is available
     *
     * @return true is available
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean networkConnected = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo currentNetworkInfo = cm.getActiveNetworkInfo();

            // All three checks must hold; a null cm or no active network gives false.
            if (currentNetworkInfo != null && currentNetworkInfo.isConnected() && currentNetworkInfo.isAvailable()) {
                networkConnected = true;
            }
        }

        return networkConnected;

    }

    private static boolean isClassPresent(String className) {
        try {
            // Any Exception from loading, such as ClassNotFoundException, counts as absent.
            Class.forName(className);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isTBuild() {
        if (!tBuildChecked) {
            // The && short-circuits, so TBuild.VERSION is touched only when the class loaded;
            // SDK_INT must be 3 or more.
            tBuildSupported = isClassPresent("tcl.os.TBuild") && TBuild.VERSION.SDK_INT > 2;
            tBuildChecked = true;
        }
        return tBuildSupported;
    }

    @SuppressLint("DefaultLocale")
    public static String getEmptyValue() {
        return "";
    }

    public static void noop(String tag) {
    }
}
