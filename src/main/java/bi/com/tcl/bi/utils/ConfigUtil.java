/*
 * Reads SDK settings from the app's own manifest meta-data and from string resources.
 * getOptionsInfoFromMetaData fills the static BIOptions fields project_id, user_id and
 * channel_Name. It leaves any of them null when its entry is missing or empty and logs which entry
 * to add.
 */
package bi.com.tcl.bi.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import bi.com.tcl.bi.bean.BIOptions;

public class ConfigUtil {

  /**
   * Returns the meta-data value as text, so a numeric entry such as 123 becomes "123". Missing
   * application info, missing meta-data, or a missing or empty key all give null.
   */
  private static String getMetaDataProperty(Context context, String pkg, String type) {
    ApplicationInfo applicationInfo = null;
    try {
      applicationInfo = context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (applicationInfo != null) {
      Bundle metaData = applicationInfo.metaData;
      if (metaData == null) {
        BILog.e("使用BI上报、请在AndroidManifest.xml文件中的Application层级配置分别为chanel_Name、user_id、project_id属性的metaData");
      } else {
        Object ret = metaData.get(type);
        String value = String.valueOf(ret);
        if (ret == null || TextUtils.isEmpty(value)) {
          BILog.e(String.format("使用BI上报、请在AndroidManifest.xml文件中的Application层级配置名为%s属性的metaData", type));
        } else {
          return value;
        }
      }
    }
    return null;
  }

  public static void getOptionsInfoFromMetaData(Context context) {
    String pkg = context.getPackageName();
    BIOptions.project_id = getMetaDataProperty(context, pkg, "project_id");
    BIOptions.user_id = getMetaDataProperty(context, pkg, "user_id");
    BIOptions.channel_Name = getMetaDataProperty(context, pkg, "channel_Name");
  }

  public static String getValueString(Resources resources, String packageName, String name) {
    try {
      // getIdentifier returns 0 when no string resource of that name exists in the package, and
      // that case yields null here.
      int id = resources.getIdentifier(name, "string", packageName); // find id
      if (id != 0) {
        return resources.getString(id);
      }
    } catch (Exception e) {
      BILog.e("ConfigUtil getValueString error : " + e.getMessage());
    }
    return null;
  }
}
