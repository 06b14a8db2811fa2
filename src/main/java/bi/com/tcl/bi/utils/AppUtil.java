/*
 * Answers questions about the running process and about other installed packages. Process checks
 * compare this process's pid with the ActivityManager list of running app processes. Package
 * checks ask PackageManager, and when a package is found they write its versionCode into the
 * shared static DataReport.BIVersion, so whichever of isInstallBIApk or isInstallTTVS succeeds
 * last decides that value. Lookup failures are logged and turned into an empty name or false,
 * except in ifMainProcess.
 */
package bi.com.tcl.bi.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import bi.com.tcl.bi.DataReport;

import java.util.Iterator;
import java.util.List;

public class AppUtil {

  /**
   * Returns the name of the process whose pid equals this one's, or an empty string when none
   * matches or the lookup throws any Exception or Error.
   */
  public static String getCurProcessName(Context context) {
    int pid = android.os.Process.myPid();
    try {
      Iterator iterator = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().iterator();
      while (iterator.hasNext()) {
        ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
        if (processInfo.pid == pid) {
          String processName = processInfo.processName;
          return processName;
        }
      }
    } catch (Exception | Error e) {
      BILog.e("AppUtil getCurProcessName Error : " + e.getMessage());
      return "";
    }
    return "";
  }

  /**
   * Returns true and records the versionCode in DataReport.BIVersion when the package is found; an
   * absent package makes getPackageInfo throw NameNotFoundException, which the caller must handle.
   */
  private static boolean havaPackageInfo(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
    if (packageInfo != null) {
      DataReport.BIVersion = packageInfo.versionCode;
      return true;
    }
    return false;
  }

  /**
   * The main process is taken to be the one whose name equals the package name; a null context
   * gives false.
   */
  public static boolean ifMainProcess(Context context) {
    boolean isMain = false;
    if (context == null)
      return false;
    String packageName = context.getPackageName();
    String processName = null;
    int pid;
    try {
      pid = android.os.Process.myPid();
      Iterator iterator = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().iterator();
      while (iterator.hasNext()) {
        ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
        if (processInfo.pid == pid)
          processName = processInfo.processName;
        // processName keeps its value across iterations once set, so this test succeeds as soon as
        // this process has been seen and its name equals the package name.
        if ((!TextUtils.isEmpty(packageName)) && (!TextUtils.isEmpty(processName)) && (packageName.equals(processName))) {
          isMain = true;
          break;
        }
      }
    } catch (Exception e) {
      // a failed process lookup is treated as the main process
      isMain = true;
    }
    return isMain;
  }

  public static boolean isInstallBIApk(Context context) {
    PackageManager packageManager = context.getPackageManager();
    String str;
    try {
      // Success also records this package's versionCode in DataReport.BIVersion; a missing package
      // throws, which is logged and gives false.
      PackageInfo packageInfo = packageManager.getPackageInfo("com.ralsadex.bi", 0);
      if (packageInfo != null) {
        DataReport.BIVersion = packageInfo.versionCode;
        return true;
      }
    } catch (Exception e) {
      str = "isInstallBIApk: false";
      BILog.e(str);
    }
    return false;
  }

  /**
   * True only when the package both has a service answering the START action and has package info;
   * the second check also overwrites DataReport.BIVersion.
   */
  public static boolean isInstallTTVS(Context context) {
    try {
      PackageManager packageManager = context.getPackageManager();
      Intent intent = new Intent("com.ralsadex.ttvs.bi.services.START");
      intent.setPackage("com.ralsadex.ttvs");
      List<ResolveInfo> services = packageManager.queryIntentServices(intent, 0);
      // The size test comes first and && short-circuits, so havaPackageInfo and its write to
      // BIVersion run only when a service was found.
      if ((services != null) && (services.size() > 0) && (havaPackageInfo(packageManager, "com.ralsadex.ttvs"))) {
        return true;
      }
    } catch (Exception e) {
      BILog.e("isInstallTTVS: false");
      return false;
    }
    return false;
  }
}
