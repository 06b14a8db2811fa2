/*
 * Decides whether verbose logging or debug reporting is on by reading system properties through
 * reflection and by checking for a marker file. Each property lookup calls a static get(String) on
 * a SystemProperties class found by name, so a class missing from the device just yields null or
 * false. checkIfLogModel(Context) ORs three sources: the non-Android SystemProperties class, the
 * Android one, and the file in the app's files directory.
 */
package bi.com.tcl.bi.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;

public class DebugUtils {

  private static final String PERSIST_BI_LOG = "persist.bi.log.enable";

  public static boolean checkIfLogModel(Context context) {
    boolean logEnable = checkIfLogModel();
    boolean logMobileEnable = checkIfLogModel4Mobile();
    boolean logEnableFile = checkIfLogModel4File(context);
    BILog.d("checkIfLogModel, logEnable: " + logEnable + ", logMobileEnable: " + logMobileEnable + ", logEnableFile: " + logEnableFile);
    return (logEnable) || (logMobileEnable) || (logEnableFile);
  }

  private static boolean checkIfLogModel4File(Context context) {
    File file = null;
    // The marker is a file named persist.bi.log.enable in the app's private files directory; only
    // its existence counts, and its content is never read.
    String path = context.getFilesDir().getPath() + "/persist.bi.log.enable";
    try {
      file = new File(path);
      if ((file.isFile()) && (file.exists()))
        return true;
    } catch (Exception e) {
      e.printStackTrace();
    } catch (Error e) {
      e.printStackTrace();
    }
    return false;
  }

  private static boolean checkIfLogModel4Mobile() {
    return checkIfLogModel("android.os.SystemProperties");
  }

  /**
   * Tries the two url keys on the Android class first and then on the other class, stopping at the
   * first non-empty answer. A null result from get becomes the text "null" through String.valueOf,
   * which is four characters long, so the length > 4 test rejects it.
   */
  public static boolean getBIDebugMode() {
    String urlRoute = getSystemProperties("android.os.SystemProperties", "log.tag.url.bi");
    if (TextUtils.isEmpty(urlRoute)) {
      urlRoute = getSystemProperties("android.os.SystemProperties", "persist.url.bi");
    }
    if (TextUtils.isEmpty(urlRoute)) {
      urlRoute = getSystemProperties("com.ralsadex.os.system.SystemProperties", "log.tag.url.bi");
    }
    if (TextUtils.isEmpty(urlRoute)) {
      urlRoute = getSystemProperties("com.ralsadex.os.system.SystemProperties", "persist.url.bi");
    }
    return (!TextUtils.isEmpty(urlRoute)) && (urlRoute.length() > 4);
  }

  /**
   * Returns the property as text, or null when the class or method is missing or the call throws.
   */
  private static String getSystemProperties(String className, String key) {
    String str = null;
    try {
      Method method = Class.forName(className).getMethod("get", String.class);
      str = String.valueOf(method.invoke(null, key));
    } catch (Exception | Error e) {
      BILog.e("get persist error: " + e.getMessage());
      return str;
    }
    return str;
  }

  /**
   * Reads persist.bi.log.enable and falls back to log.tag.bi.enable when it is empty or "false".
   * Only the exact text "true" turns logging on, and any failure leaves it off.
   */
  private static boolean checkIfLogModel() {
    boolean bool = false;
    String str = "";
    try {
      Class clazz = Class.forName("com.ralsadex.os.system.SystemProperties");
      Method method = clazz.getMethod("get", String.class);
      str = String.valueOf(method.invoke(null, "persist.bi.log.enable"));
      if ((TextUtils.isEmpty(str)) || ("false".equals(str)))
        str = String.valueOf(method.invoke(null, "log.tag.bi.enable"));
    } catch (Exception e) {
      BILog.i("get persist error");
    } catch (Error e) {
      BILog.i("get persist error");
    }
    if ((!TextUtils.isEmpty(str)) && ("true".equals(str)))
      bool = true;
    return bool;
  }

  /**
   * Same rule as the no-argument version, but applied to the named class; checkIfLogModel4Mobile
   * passes android.os.SystemProperties.
   */
  private static boolean checkIfLogModel(String className) {
    boolean enabled = false;
    String str = "";
    try {
      Class clazz = Class.forName(className);
      Method method = clazz.getMethod("get", String.class);
      str = String.valueOf(method.invoke(null, "persist.bi.log.enable"));
      if ((TextUtils.isEmpty(str)) || ("false".equals(str)))
        str = String.valueOf(method.invoke(null, "log.tag.bi.enable"));
    } catch (Exception e) {
      BILog.i("get persist error");
    } catch (Error e) {
      BILog.i("get persist error");
    }
    if ((!TextUtils.isEmpty(str)) && ("true".equals(str)))
      enabled = true;
    return enabled;
  }
}
