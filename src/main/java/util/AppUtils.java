/*
 * Two process checks: the name of the current process, found by matching its pid, and whether any
 * service resolves for a fixed plugin action.
 */
package util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.ralsadex.ttvs.log.TtvsLogger;

import java.util.List;

public class AppUtils {

  /**
   * Scans the running processes for this pid and returns "" when none matches.
   */
  public static String getProcessName(Context context) {
    int pid = android.os.Process.myPid();
    ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
      if (appProcess.pid == pid) {
        return appProcess.processName;
      }
    }
    return "";
  }

  public static boolean isPluginInstalled(Context context) {
    boolean isInstalled = false;
    try {
      // One or more matching services counts as installed. A lookup error is logged and reported
      // as not installed.
      Intent intent = new Intent("com.ralsadex.ttvs.service.plugin.enable.START");
      List<ResolveInfo> resolveInfoslist = context.getPackageManager().queryIntentServices(intent, 0);
      if (resolveInfoslist != null && resolveInfoslist.size() > 0) {
        isInstalled = true;
      }
    } catch (Exception e) {
      TtvsLogger.error("AppUtils", "check TCSSupportPlugin is Error : " + e.getMessage());
    }

    return isInstalled;
  }
}
