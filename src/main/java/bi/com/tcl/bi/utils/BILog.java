/*
 * Writes SDK log lines to logcat under one fixed tag and prefixes each message with the calling
 * thread's name; d and e always log, while i logs only after init(true).
 */
package bi.com.tcl.bi.utils;

import android.util.Log;

public class BILog {
  private static final String TAG_PRIVATE = "BI_Common_SDK __2.9";
  private static boolean isPrintLog = false;

  private BILog() {
  }

  public static void d(String msg) {
    Log.d("BI_Common_SDK __2.9", Thread.currentThread().getName() + " : " + msg + "\n");
  }

  public static void e(String msg) {
    Log.e("BI_Common_SDK __2.9", Thread.currentThread().getName() + " : " + msg + "\n");
  }

  public static void i(String msg) {
    if (isPrintLog)
      Log.i("BI_Common_SDK __2.9", Thread.currentThread().getName() + " : " + msg + "\n");
  }

  public static void init(boolean printLog) {
    isPrintLog = printLog;
  }
}
