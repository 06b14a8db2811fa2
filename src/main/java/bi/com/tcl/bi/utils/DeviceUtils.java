/*
 * Collects device and build facts for reporting: model, brand, ROM and region values come from
 * Build, Settings, telephony, configuration and reflective reads of android.os.SystemProperties.
 * The three persistent identifiers (deviceid, dum, devicemodel) are resolved by
 * getDeviceInfoBySPKey through a chain. It tries local SharedPreferences first, then a content
 * provider query, then values derived from system properties, the MAC address or the Android ID.
 * Each value found is cached back into preferences, Base64-encoded on API 19 and above. MAC
 * lookups share the static MAC_SERIAL cache, which four helpers fill in a fixed order.
 */
package bi.com.tcl.bi.utils;

import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import bi.com.tcl.bi.DataReport;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

public class DeviceUtils {
    /**
     * These three keys are used as SharedPreferences keys, as content provider column names and as
     * the tag values matched in getContentProviderInfo, so changing one affects all three uses.
     */
    public static final String DEVICE_ID = "deviceid";
    public static final String DUM = "dum";
    public static final String DEVICE_MODEL = "devicemodel";

    /**
     * Provider queried by getContentProviderInfo for the three identifier columns.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider/devicetoken");
    private static String SYSTEM_VERSION = "";
    /**
     * Process-wide MAC cache shared by getMAC and its four helpers; an empty string means no MAC
     * found yet, and once non-empty it is never recomputed.
     */
    private static String MAC_SERIAL = "";

    /**
     * Removes a key only from the older "bi_sdk_local" file; a null context or empty key returns
     * silently, and Errors are caught as well as Exceptions.
     */
    private static void deleteLocalDeviceInfo(Context context, String key) {
        try {
            if (context == null || TextUtils.isEmpty(key)) {
                return;
            }

            SharedPreferences prefs = context.getSharedPreferences("bi_sdk_local", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    /**
     * Hex-encodes the MD5 of str's default-charset bytes and keeps the first 28 of the 32 hex
     * chars; str must be non-null, and "" is returned only if MD5 is unavailable.
     */
    private static String get28BitsMd5String(String str) {
        String result = "";
        try {
            StringBuilder builder = new StringBuilder();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());

            byte[] bytes = digest.digest();
            for (int i = 0; i < bytes.length; ++i) {
                // Java bytes are signed, so adding 256 maps e.g. -1 to 255, which prints as "ff".
                int value = bytes[i];
                if (value < 0) {
                    value += 256;
                }
                // Pads single-digit values so each byte gives exactly two chars, e.g. 10 becomes
                // "0a" rather than "a".
                if (value < 16) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(value));
            }
            result = builder.toString();
            // MD5 always yields 16 bytes, i.e. 32 hex chars, so cutting at 28 cannot go out of
            // range.
            result = result.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getAndroidClientType() {
        return reflectGetProperty("ro.product.model");
    }

    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // Any exception leaves the empty default; the lookup can also return null when the
            // setting is absent.
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return androidId;
    }

    private static String getBase64String(String str) {
        // Below API 19 the value is stored unencoded, which getLocalDeviceInfo matches by decoding
        // only on KITKAT (19) and above.
        if (Build.VERSION.SDK_INT >= 19) {
            return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        } else {
            return str;
        }
    }

    public static String getBrand() {
        return  Build.BRAND;
    }

    /**
     * Calls the two-argument SystemProperties.get with default "" through reflection; any failure
     * is swallowed, and a null result also becomes "".
     */
    public static String getCU() {
        String CU = "";
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", new Class[]{String.class, String.class});
            method.setAccessible(true);
            CU = (String) method.invoke(null, new Object[]{"ro.tct.curef", ""});
        } catch (Exception e) {
            // nothing
        }

        return CU != null ? CU.trim() : "";
    }

    /**
     * 获取device的类别
     */
    public static String getClientType() {
        // Prefers the customised model property and falls back to ro.product.model when it is
        // empty.
        String value = getUOClientType();
        if(TextUtils.isEmpty(value)){
            value = getAndroidClientType();
        }
        return value;
    }

    /**
     * Scans every row and keeps the first non-empty value per identifier, then writes whatever was
     * found into "bi_sdk_local_new" whatever the tag, and returns only the value named by tag.
     */
    private static String getContentProviderInfo(Context context,String tag) {
        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[]{"activeflag", "deviceid", "dum", "devicemodel", "activekey", "didtoken", "token", "huanid", "license_type", "license_data"};
        String deviceid = "";
        String dum = "";
        String devicemodel = "";
        Cursor cursor = null;
        try {
            cursor = resolver.query(CONTENT_URI, projection, null, null, null);
            // A null or empty cursor leaves all three values "", so nothing is written back and ""
            // is returned.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    if (TextUtils.isEmpty(deviceid)) {
                        // The value is re-read on later rows while it stays null, empty or "000",
                        // so a later row can supply it; if a column is absent, getColumnIndex
                        // gives -1 and the resulting exception ends the scan with the values found
                        // so far.
                        deviceid = cursor.getString(cursor
                                .getColumnIndex(DEVICE_ID));
                        if("000".equals(deviceid)){
                            deviceid = "";
                        }
                    }

                    if (TextUtils.isEmpty(dum)) {
                        dum = cursor.getString(cursor.getColumnIndex(DUM));
                        if("000".equals(dum)){
                            dum = "";
                        }
                    }

                    if (TextUtils.isEmpty(devicemodel)) {
                        devicemodel = cursor.getString(cursor
                                .getColumnIndex(DEVICE_MODEL));
                        if("000".equals(devicemodel)){
                            devicemodel = "";
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Only non-empty values are written, so entries already stored under other keys are kept,
        // not cleared.
        try {
            SharedPreferences prefs = context.getSharedPreferences("bi_sdk_local_new", 0);
            SharedPreferences.Editor editor = prefs.edit();

            if (!TextUtils.isEmpty(deviceid)) {
                editor.putString(DEVICE_ID, getBase64String(deviceid));
            }

            if (!TextUtils.isEmpty(dum)) {
                editor.putString(DUM, getBase64String(dum));
            }

            if (!TextUtils.isEmpty(devicemodel)) {
                editor.putString(DEVICE_MODEL, getBase64String(devicemodel));
            }
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }

        // A null, empty or unrecognised tag falls through to "".
        if(!TextUtils.isEmpty(tag)){
            switch (tag){
                case DEVICE_ID:
                    return deviceid;
                case DUM:
                    return dum;
                case DEVICE_MODEL:
                    return devicemodel;
            }
        }
        return "";
    }

    /**
     * Resolution order is stored prefs, then the content provider, then derivation per key;
     * derived values are saved so later calls stop at the first step. An unknown key returns ""
     * from the provider step.
     */
    public static String getDeviceInfoBySPKey(Context context, String key) {
        if (context == null ||  TextUtils.isEmpty(key)) {
            return "";
        }

        String value;
        String mac;
        value = getLocalDeviceInfo(context, key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        value = getContentProviderInfo(context, key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        if (key.equals(DUM)) {
            // For dum, a system property is tried first. Without the user-center app, the MAC is
            // used: colons are stripped, the rest is read as hex and 10^15 is added. E.g.
            // "00:11:22:33:44:55" gives 0x1122334455 = 73588229205, which becomes
            // "1000073588229205".
            value = reflectGetProperty("persist.url.usercenter.dnum");
            if (TextUtils.isEmpty(value)) {
                if (!DataUtil.isInstallUsercenter(context)) {
                    value = getMAC().replaceAll(":", "");
                    try {
                        // If the MAC is empty or not hex, the exception is caught and the stripped
                        // string itself is kept; an empty result is then not saved.
                        value = String.valueOf(Long.parseLong(value, 16) + 1000000000000000L);
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // saveLocalDeviceInfo refuses "000", so this value is returned but never
                    // cached and the full chain runs again on every call.
                    value = "000";
                }
            }
            saveLocalDeviceInfo(context, key, value);
            return value;
        } else if (key.equals(DEVICE_MODEL)) {
            // Tries the customised model, then ro.product.model; each non-empty hit is cached
            // before returning.
            value = reflectGetProperty("ro.product.cust.model");
            if (!TextUtils.isEmpty(value)) {
                saveLocalDeviceInfo(context, key, value);
                return value;
            }

            value = reflectGetProperty("ro.product.model");
            if (!TextUtils.isEmpty(value)) {
                saveLocalDeviceInfo(context, key, value);
                return value;
            }

            return "";
        } else if (key.equals(DEVICE_ID)) {
            // Falls back to the Android ID only when no MAC was found at all.
            mac = getMAC();
            if (TextUtils.isEmpty(mac)) {
                mac = getAndroidId(context);
            }

            // The ID is the lowercase colon-free source plus 28 hex chars of its MD5; a MAC such
            // as "00:11:22:33:44:55" gives 12 + 28 = 40 chars.
            mac = mac.replaceAll(":", "").toLowerCase();
            value = mac + get28BitsMd5String(mac);
            saveLocalDeviceInfo(context, key, value);
            return value;
        }

        return value;
    }


    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDevicePlatForm(Context context) {
        // TV is checked first, so a large-screen TV reports "TV" rather than "Pad".
        return isTV(context) ? "TV" : isPad(context) ? "Pad" : "Phone";
    }

    /**
     * Uses the one-argument get; an empty result and any failure both yield "00000000".
     */
    public static String getEcid() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            String ecid = (String) get.invoke(c, "ro.ecid");
            if (TextUtils.isEmpty(ecid)) {
                ecid = "00000000";
            }
            return ecid;
        } catch (Exception | Error e) {
            BILog.e("getEcid is Error : " + e.getMessage());
        }
        return "00000000";
    }

    /**
     * Runs only while the shared cache is empty and writes the first line of the shell output,
     * trimmed, straight into MAC_SERIAL.
     */
    private static String getEth0() {
        if ("".equals(MAC_SERIAL)) {
            InputStream inputstream = null;
            InputStreamReader inputstreamreader = null;
            LineNumberReader lnr = null;
            try {
                String line = "";
                inputstream = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address").getInputStream();
                inputstreamreader = new InputStreamReader(inputstream);
                lnr = new LineNumberReader(inputstreamreader);
                while (line != null) {
                    line = lnr.readLine();
                    if (line != null) {
                        MAC_SERIAL = line.trim();// 去空格
                        break;
                    }
                }
            } catch (IOException appexception) {
                appexception.printStackTrace();
            } finally {
                if (inputstreamreader != null) {
                    try {
                        inputstreamreader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (inputstream != null) {
                    try {
                        inputstream.close();
                    } catch (IOException appexception) {
                        appexception.printStackTrace();
                    }
                }
            }

            // Uppercases for consistency with the interface-based helpers; if nothing was read the
            // cache is still "" and stays empty.
            MAC_SERIAL = MAC_SERIAL.toUpperCase();
        }
        return MAC_SERIAL;
    }

    /**
     * Walks the network interfaces for one named "eth0" (case-insensitive) and formats its
     * hardware address into the shared cache.
     */
    private static String getEth0After9() {
        if ("".equals(MAC_SERIAL)) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface intf : interfaces) {
                    if (!intf.getName().equalsIgnoreCase("eth0"))
                        continue;
                    byte[] mac = intf.getHardwareAddress();
                    // A null address returns "" without touching the cache, so the later helpers
                    // in getMAC still run.
                    if (mac == null) {
                        return "";
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac) {
                        // %02X prints a byte as two unsigned uppercase digits, e.g. -1 gives "FF"
                        // and 10 gives "0A", each followed by a colon.
                        buf.append(String.format("%02X:", aMac));
                    }
                    // Drops the trailing colon; an empty address array leaves "" and so counts as
                    // not found.
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    MAC_SERIAL = buf.toString();
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return MAC_SERIAL;
    }

    /**
     * Returns 1 when the setting is missing, below API 17, or when the read fails.
     */
    public static int getGDPR(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return Settings.Global.getInt(context.getContentResolver(), "gdpr_user_action", 1);
            }
        } catch (Exception | Error e) {
            BILog.e("getGDPR is Error : " + e.getMessage());
        }
        return 1;
    }

    /**
     * The new file wins; when only the old file has a value it is migrated to the new file as
     * Base64 and removed from the old one, and the plain value is returned.
     */
    private static String getLocalDeviceInfo(Context context, String key) {
        String str = "";
        if (context == null || TextUtils.isEmpty(key)) {
            return str;
        }

        try {
            SharedPreferences prefs = context.getSharedPreferences("bi_sdk_local", 0);
            SharedPreferences prefs_new = context.getSharedPreferences("bi_sdk_local_new", 0);
            String value = prefs.getString(key, "");
            String value_new = prefs_new.getString(key, "");

            // On API 19 and above, migration happens only then; below it, the old value is
            // returned as is and left in place.
            if (TextUtils.isEmpty(value_new)) {
                if (!TextUtils.isEmpty(value)) {
                    str = value;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                        String value_new2 = Base64.encodeToString(bytes, Base64.DEFAULT);
                        prefs_new.edit().putString(key, value_new2).apply();
                        prefs.edit().remove(key).apply();
                    }
                    return value;
                }
            } else {
                str = value_new;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // If decoding throws, the catch falls through and the still-encoded stored
                    // string is returned.
                    byte[] bytes = Base64.decode(value_new, 0);
                    return new String(bytes);
                } else {
                    return value_new;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }

        return str;
    }

    /**
     * Tries eth0 via shell, eth0 via NetworkInterface, then the same two for wlan0; each helper
     * also skips work when the cache is already set, so the first success holds for the process
     * lifetime and "" means all four failed.
     */
    public static String getMAC() {
        if (TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getEth0();
        }

        if (TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getEth0After9();
        }
        if (TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getWlan();
        }

        if (TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getWlan0After9();
        }
        return MAC_SERIAL;
    }

    /**
     * Returns the first three digits of the SIM operator code, e.g. "12345" gives "123", only when
     * the SIM is ready and the code is longer than three chars; otherwise "000".
     */
    public static String getMCC(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                String mNetWork = tm.getSimOperator();
                if (!(TextUtils.isEmpty(mNetWork) || mNetWork.length() <= 3)) {
                    return mNetWork.substring(0, 3);
                }
            }
        } catch (Exception | Error e) {
            BILog.e("getMCC is Error : " + e.getMessage());
        }
        return "000";
    }

    /**
     * Reads the ro.product.name property, not a model property; "" is returned on failure.
     */
    public static String getModel() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            return (String) get.invoke(c, "ro.product.name");
        } catch (Exception | Error e) {
            BILog.e("getModel is Error : " + e.getMessage());
        }
        return "";
    }

    /**
     * Falls back from the user.region system property to the configuration locale's country, then
     * to "CN"; the context must be non-null when the property is empty.
     */
    public static String getRegionFromSt(Context context) {
        String country = "";
        try {
            country = System.getProperty("user.region");
        } catch (Error error) {
            error.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (TextUtils.isEmpty(country)) {
            country = context.getResources().getConfiguration().locale.getCountry();
        }


        if (TextUtils.isEmpty(country)) {
            country = "CN";
        }

        return country;
    }

    public static String getRomVersion() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            // Returns the incremental build version property, or "" if reflection fails.
            return (String) get.invoke(c, "ro.build.version.incremental");
        } catch (Exception | Error e) {
            BILog.e("getRomVersion is Error : " + e.getMessage());
        }
        return "";
    }

    public static String getSystemVersion() {
        return "Android : " + Build.VERSION.RELEASE;
    }

    /**
     * 获取 UO-ROM 下的clientName
     */
    public static String getUOClientType() {
        return reflectGetProperty("ro.product.cust.model");
    }

    public static String getClientCode() {
        return "";
    }

    /**
     * Same flow as getEth0, but for wlan0; it runs only after both eth0 helpers left the cache
     * empty.
     */
    private static String getWlan() {
        if ("".equals(MAC_SERIAL)) {
            InputStream inputstream = null;
            InputStreamReader inputstreamreader = null;
            LineNumberReader lnr = null;
            try {
                String line = "";
                inputstream = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address").getInputStream();
                inputstreamreader = new InputStreamReader(inputstream);
                lnr = new LineNumberReader(inputstreamreader);
                while (line != null) {
                    line = lnr.readLine();
                    if (line != null) {
                        MAC_SERIAL = line.trim();// 去空格
                        break;
                    }
                }
            } catch (IOException appexception) {
                appexception.printStackTrace();
            } finally {
                if (inputstreamreader != null) {
                    try {
                        inputstreamreader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inputstream != null) {
                    try {
                        inputstream.close();
                    } catch (IOException appexception) {
                        appexception.printStackTrace();
                    }
                }
            }
            MAC_SERIAL = MAC_SERIAL.toUpperCase();
        }
        return MAC_SERIAL;
    }

    private static String getWlan0After9() {
        // Same search as getEth0After9 for "wlan0"; a null address returns "" and leaves the cache
        // empty.
        if ("".equals(MAC_SERIAL)) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface
                        .getNetworkInterfaces());
                for (NetworkInterface intf : interfaces) {
                    if (!intf.getName().equalsIgnoreCase("wlan0"))
                        continue;

                    byte[] mac = intf.getHardwareAddress();
                    if (mac == null) {
                        return "";
                    }

                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac) {
                        buf.append(String.format("%02X:", aMac));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    MAC_SERIAL = buf.toString();
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return MAC_SERIAL;
    }

    public static boolean isBIEnable() {
        // When the DataReport.mTXMobile flag is false reporting is always on; otherwise the
        // property must equal exactly "true".
        if (!DataReport.mTXMobile) {
            return true;
        } else {
            String value = reflectGetProperty("ro.product.bi.enable");
            return ("true".equals(value));
        }
    }

    /**
     * 是否是平板
     */
    private static boolean isPad(Context context) {
        // Masks out the screen-size bits; LARGE or XLARGE counts as a pad.
        return (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)
                >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    public static boolean isRomDevice() {

        // True when either DataReport install flag is set.
        return DataReport.isInstallBI || DataReport.installTTVS;
    }

    /**
     * 是否是TV
     */
    private static boolean isTV(Context context) {
        // Compares the current UI mode type with television; no other mode counts as TV.
        return ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType()
                == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION;
    }


    /**
     * Calls the public two-argument get with default "" as a static call, so the receiver is
     * ignored; every failure returns "".
     */
    public static String reflectGetProperty(String name) {
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            return (String) SystemProperties.getMethod("get", new Class[]{String.class, String.class}).invoke(SystemProperties, new Object[]{name, ""});
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    /**
     * Skips a null context, an empty key or value, and "000". On API 19 and above it stores Base64
     * in "bi_sdk_local_new", matching the decoding in getLocalDeviceInfo.
     */
    private static void saveLocalDeviceInfo(Context context, String key, String value) {
        try {
            if (context == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }

            if (value.equals("000")) {
                return;
            }

            SharedPreferences prefs = context.getSharedPreferences("bi_sdk_local_new", 0);
            SharedPreferences.Editor editor = prefs.edit();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                value = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
            editor.putString(key, value);
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

}
