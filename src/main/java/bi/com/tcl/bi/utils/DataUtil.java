/*
 * Checks, trims and serializes report data before it is sent, picks the report host, and checks
 * for or requests related packages. Maps pass through formatMapLessThan10, which keeps at most ten
 * entries cut to 800 characters each, and then through hashMapToJson, which writes a single-quoted
 * JSON-like string; formatMapToString rewrites that text so it can sit inside another value.
 * removeIllegalKeyObject strips keys that clash with reserved field names.
 * shopToInstallBIOneDayOnce sends an install broadcast at most once per process and once per
 * calendar date, using the static flag and a SharedPreferences entry.
 */
package bi.com.tcl.bi.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import bi.com.tcl.bi.bean.BaseDataInfo;
import bi.com.tcl.bi.common.Const;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtil {
  /**
   * Set on the first call to shopToInstallBIOneDayOnce and never cleared, so later calls in the
   * same process return at once.
   */
  private static boolean alreadySendBroadCastToShop = false;

  /**
   * Returns true and logs the reason when info is null or lacks a user id, project id or app
   * package; false means the info can be used.
   */
  public static boolean checkBaseDataInfoIsNull(BaseDataInfo info) {
    if (info == null) {
      BILog.e("BaseDataInfo is null");
      return true;
    }
    if (TextUtils.isEmpty(info.getUserId())) {
      BILog.e("missing userId");
      return true;
    }
    if (TextUtils.isEmpty(info.getProjectId())) {
      BILog.e("missing projectId");
      return true;
    }
    if (TextUtils.isEmpty(info.getAppPackage())) {
      BILog.e("missing appPackage");
      return true;
    }
    return false;
  }

  /**
   * True for an empty id or one that does not start with "UO"; getReportUrl uses this to choose
   * between its two pairs of hosts.
   */
  public static boolean checkIfIsTCLMachine(String machineId) {
    return TextUtils.isEmpty(machineId) || !machineId.startsWith("UO");
  }

  /**
   * True only when the map has a non-empty type whose text starts with "UT_"; String.valueOf turns
   * a null type into "null", which fails the prefix test.
   */
  public static boolean checkIfUTType(HashMap map) {
    if ((map != null) && (map.containsKey("type"))) {
      String str = String.valueOf(map.get("type"));
      boolean b = !TextUtils.isEmpty(str);
      if ((b) && (str.startsWith("UT_")))
        return true;
    }
    return false;
  }

  /**
   * Keeps the first 800 characters, so a 1000-character string comes back with length 800, and
   * null or shorter strings come back unchanged.
   */
  public static String checkLengthLessThan800(String str) {
    if ((!TextUtils.isEmpty(str)) && (str.length() > 800)) {
      BILog.e("s.length more than 800");
      str = str.substring(0, 800);
    }
    return str;
  }

  /**
   * True when the map is null or its type entry is absent or empty.
   */
  public static boolean checkReportMapIsNull(HashMap<String, String> map) {
    if (map == null) {
      BILog.e("map is null");
      return true;
    }
    if ((!map.containsKey("type")) || (TextUtils.isEmpty(map.get("type")))) {
      BILog.e("map missing 'type' data");
      return true;
    }
    return false;
  }

  /**
   * Builds a new report map of the fixed type 1000000008. It holds the cleaned errorType and the
   * detail map flattened by formatMapToString; a null map gives an empty errorMsg.
   */
  public static HashMap<String, String> formatErrorTypeMessage(String errorType, HashMap<String, String> map) {
    HashMap<String, String> result = new HashMap<>();
    result.put("type", "1000000008");
    result.put("errorType", formatString(errorType));
    if (map != null)
      result.put("errorMsg", formatMapToString(map));
    else
      result.put("errorMsg", "");
    return result;
  }

  /**
   * Copies up to ten entries in HashMap iteration order, so which ten survive from a larger map is
   * not defined. A null map gives null, and an exception partway through returns the entries
   * copied so far.
   */
  public static HashMap<String, String> formatMapLessThan10(HashMap<String, String> map) {
    HashMap<String, String> result = null;
    if (map != null)
      try {
        result = new HashMap<String, String>();
        int num = 0;
        for (String key : map.keySet()) {
          String value = map.get(key);
          key = checkLengthLessThan800(key);
          value = checkLengthLessThan800(value);
          // The count is tested before the put, so entries 0 to 9 are kept and the eleventh entry
          // ends the loop.
          if (num >= 10) {
            BILog.e("map.size > 10");
            break;
          }
          result.put(key, value);
          num += 1;
        }
      } catch (Exception e) {
        e.printStackTrace();
      } catch (Error e) {
        e.printStackTrace();
      }
    return result;
  }

  /**
   * Example: a map holding a=b serializes to {'a':'b'} and comes out as (^a^;^b^); colons and
   * quotes inside keys or values are rewritten too.
   */
  public static String formatMapToString(HashMap<String, String> map) {
    String str = hashMapToJson(formatMapLessThan10(map));
    if (!TextUtils.isEmpty(str)) {
      str = str.replaceAll("[{]", "(");
      str = str.replaceAll("[}]", ")");
      str = str.replaceAll("'", "^");
      str = str.replaceAll(":", ";");
    }
    return str;
  }

  /**
   * Removes single and double quotes, cuts to 800 characters and trims, so " it's " becomes "its";
   * null or empty input is returned as is.
   */
  public static String formatString(String str) {
    if (!TextUtils.isEmpty(str)) {
      str = str.replaceAll("'", "");
      str = str.replaceAll("\"", "");
      return checkLengthLessThan800(str).trim();
    }
    return str;
  }

  /**
   * Formats today's date with the default locale and time zone, and shopToInstallBIOneDayOnce
   * compares it with the stored date.
   */
  private static String getCurDate() {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
  }

  public static String getReportUrl(String machineId, boolean isTest) {
    if (checkIfIsTCLMachine(machineId)) {
      if (isTest)
        return Const.URL_TEST_CN_HOST;
      return Const.URL_REGULAR_CN_HOST;
    }
    if (isTest)
      return Const.URL_TEST_UO_HOST;
    return Const.URL_REGULAR_UO_HOST;
  }

  /**
   * Each entry is written as 'key':'value', followed by a comma, and cutting at the last comma
   * drops the final one. For an empty map, lastIndexOf gives -1, so Math.max keeps just "{" and
   * the result is "{}". A null map gives an empty string.
   */
  public static String hashMapToJson(HashMap<String, String> map) {
    try {
      StringBuilder builder = new StringBuilder();
      if (map == null) {
        return builder.toString();
      }
      builder.append("{");
      Iterator<String> iterator = map.keySet().iterator();
      while (iterator.hasNext()) {
        String key = iterator.next();
        String value = map.get(key);
        builder.append("'");
        builder.append(key);
        builder.append("':");
        builder.append("'");
        builder.append(value);
        builder.append("',");
      }
      int start = 0;
      int end = Math.max(builder.lastIndexOf(","), 1);
      return builder.subSequence(start, end) + "}";
    } catch (Exception | Error e) {
    }
    return null;
  }

  public static String hashMapToJsonObject(HashMap<String, String> map) {
    try {
      StringBuilder emptyBuilder = new StringBuilder();
      if (map == null) {
        return emptyBuilder.toString();
      }
      String userKey = null;
      StringBuilder builder = new StringBuilder();
      builder.append("{");
      Iterator<String> iterator = map.keySet().iterator();
      while (iterator.hasNext()) {
        userKey = iterator.next();
        String value = formatString(map.get(userKey));
        builder.append("'");
        builder.append(userKey);
        builder.append("':");
        builder.append("'");
        builder.append(value);
        builder.append("',");
      }
      // Same layout as hashMapToJson, but each value first passes through formatString, so quotes
      // inside values cannot break the quoting.
      return builder.subSequence(0, Math.max(builder.lastIndexOf(","), 1)) + "}";
    } catch (Exception | Error e) {
    }
    return null;
  }

  /**
   * Compares key with the reserved report field names while ignoring case, so "MAC" or "userid"
   * also count as reserved.
   */
  private static boolean ifObtainIllegalChar(String key) {
    String[] reservedKeys = {"id",
      "deviceType",
      "sysType",
      "mac",
      "sysVersion",
      "sendTime",
      "deviceId",
      "dnum",
      "tclOsVersion",
      "userCenterId",
      "userCenterName",
      "userCenterphone",
      "userCenterBirthDay",
      "userCenterTid",
      "userCenterUrl",
      "region",
      "biVersion",
      "phoneType",
      "networkType",
      "Android_ID",
      "imei",
      "userId",
      "projectId",
      "datasource",
      "packageNm",
      "appNm",
      "signature",
      "appVersion",
      "appVersionCode"
    };

    if (!TextUtils.isEmpty(key)) {
      for (String reservedKey : reservedKeys) {
        if ((!TextUtils.isEmpty(reservedKey)) && (reservedKey.equalsIgnoreCase(key))) {
          BILog.e(String.format("this key %s is equal with cloud key word, please exchange", reservedKey));
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Asks a receiver for the install action to install the package by broadcast. The later
   * putStringArrayListExtra stores a list under apkpkgnameList and replaces the string stored just
   * before under the same key.
   */
  private static void installApkFromShopSilence(Context context) {
    if (context != null) {
      Intent intent = new Intent("android.intent.action.APPSTORE_INSTALL_APK");
      intent.putExtra("isDownload", true);
      intent.putExtra("entryDownloadPage", false);
      String str = "com.ralsadex.bi";
      intent.putExtra("apkpkgnameList", str);
      ArrayList<String> packageNames = new ArrayList<>();
      packageNames.add(str);
      intent.putStringArrayListExtra("apkpkgnameList", packageNames);
      context.sendBroadcast(intent);
    }
  }

  /**
   * True when json parses as a JSON object; an array or malformed text gives false.
   */
  public static boolean isGoodJson(String json) {
    boolean bool = true;
    try {
      new JSONObject(json);
    } catch (JSONException e) {
      e.printStackTrace();
      bool = false;
    }
    return bool;
  }

  /**
   * True when s parses as an array and every element, read as a string, parses as a JSON object;
   * an empty array gives true.
   */
  public static boolean isGoodJsonArray(String s) {
    try {
      JSONArray jsonArray = new JSONArray(s);
      String value = null;
      for (int i = 0; i < jsonArray.length(); i++) {
        value = jsonArray.getString(i);
        if (!isGoodJson(value)) {
          return false;
        }
      }
      return true;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * True when package info exists for that package; unlike AppUtil.isInstallTTVS, it needs no
   * service and leaves BIVersion alone.
   */
  public static boolean isInstallTTVS(Context context) {
    PackageInfo packageInfo = null;
    PackageManager packageManager = context.getPackageManager();
    try {
      packageInfo = packageManager.getPackageInfo("com.ralsadex.ttvs", 0);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return packageInfo != null;
  }

  public static boolean isInstallUsercenter(Context context) {
    PackageInfo packageInfo = null;
    PackageManager packageManager = context.getPackageManager();
    try {
      packageInfo = packageManager.getPackageInfo("com.ralsadex.usercenter", 0);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return packageInfo != null;
  }

  /*╔═══════════════════════════════════════════════════════════════╗
    ║ 去除敏感key                                                       ║
    ╚═══════════════════════════════════════════════════════════════╝*/
  public static void removeIllegalKeyObject(HashMap<String, String> map) {
    // Keys are gathered first and removed afterwards, because removing from a HashMap while
    // iterating its keySet throws ConcurrentModificationException.
    ArrayList<String> illegalKeys = new ArrayList<>();
    if (map != null) {
      Iterator<String> iterator = map.keySet().iterator();
      while (iterator.hasNext()) {
        String str = iterator.next();
        if ((!TextUtils.isEmpty(str)) && (ifObtainIllegalChar(str))) {
          illegalKeys.add(str);
        }
      }
    }
    if (illegalKeys.size() != 0) {
      Iterator<String> iterator = illegalKeys.iterator();
      while (iterator.hasNext()) {
        String str = iterator.next();
        if (map != null) {
          map.remove(str);
        }
      }
    }
  }

  public static void shopToInstallBIOneDayOnce(Context context) {
    if (alreadySendBroadCastToShop) {
      return;
    }
    // The flag is set before the try block, so a failure below still stops further attempts in
    // this process.
    alreadySendBroadCastToShop = true;
    try {
      SharedPreferences sharedPreferences = context.getSharedPreferences("broadCast_to_shop_for_bi", Context.MODE_PRIVATE);
      String lastDate = sharedPreferences.getString("lastDate", "");
      String curDate = getCurDate();
      // The default "" never equals a date, so the first run on a device sends the broadcast; the
      // date is stored only after sending.
      if (!lastDate.equals(curDate)) {
        BILog.i("send broadCast to shop for installing bi");
        installApkFromShopSilence(context);
        sharedPreferences.edit().putString("lastDate", curDate).apply();
      }
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Error e) {
      e.printStackTrace();
    }
  }
}
