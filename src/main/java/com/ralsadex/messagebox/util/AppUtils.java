/*
 * Device helpers for a TV app: whether an intent resolves, whether a package is installed, reading
 * and switching the TV input source, and opening a store page. Both input-source methods pick one
 * of two platform APIs by whether TTvSystem.getTvInputVersion() returns non-null. setInputSource2
 * calls getInputSource first and compares its names against the requested source. Failures are
 * logged or printed and never thrown to the caller.
 */
package com.ralsadex.messagebox.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralsadex.messagebox.MessageApplication;
import com.ralsadex.messagebox.R;
import com.ralsadex.messagebox_core.dispatch.InputSource;
import com.ralsadex.tvinput.TTvInputMgr;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

import java.util.List;

public class AppUtils {
    /**
     * Returns true when at least one activity matches the intent. A sole match from the framework
     * stub package counts as unresolvable. For example, one stub match gives false, while two
     * matches whose first is the stub give true.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        if (intent == null) {
            Logger.debug("checkIntent: intent == null");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // A null PackageManager or an empty match list falls through to false.
        if (packageManager != null) {
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(
                    intent, PackageManager.GET_RESOLVED_FILTER);
            if (resolveInfoList != null && resolveInfoList.size() > 0) {
                ResolveInfo resolveInfo = resolveInfoList.get(0);
                String packageName = resolveInfo.activityInfo.packageName;
                Logger.debug("size:" + resolveInfoList.size() + ","
                        + packageName);
                if (resolveInfoList.size() == 1
                        && "com.google.android.tv.frameworkpackagestubs"
                        .equals(packageName)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "APP" whenever no source could be read or an exception occurs.
     */
    public static String getInputSource(Context context) {

        String curSource = "APP";
        if (com.ralsadex.tvinput.TTvSystem.getTvInputVersion() != null) {
            try {

                int curSrc = TTvInputMgr.getInstance(context).getCurrentInputID();
                // First API path: the numeric input id is turned into a name by
                // InputSource.getName.
                curSource = InputSource.getName(curSrc);
                Logger.debug("curSource:" + curSrc);
            } catch (Exception e) {
                Logger.debug("Exception:" + e);
            }
        } else {

            try {
                EnTCLInputSource curS = TTvCommonManager.getInstance(context).getCurrentInputSource();
                Logger.debug("curSource:" + curS);
                // Second API path: a null source or the storage source keeps "APP".
                if (curS != null && curS != EnTCLInputSource.EN_TCL_STORAGE) {
                    String[] ss = curS.toString().split("_");
                    if (ss != null && ss.length > 0) {
                        // Takes the enum name's last underscore-separated part in upper case, so
                        // EN_TCL_HDMI1 becomes "HDMI1".
                        curSource = ss[ss.length - 1].toUpperCase();
                    }
                }
            } catch (Exception e) {
                Logger.debug("Exception:" + e);
            }

        }
        Logger.debug("currentInputSource:" + curSource);
        return curSource;
    }

    /**
     * Linear scan over all installed packages. A null packageName throws NullPointerException
     * inside the try, which is printed, and the method returns false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        Logger.debug("packageName->" + packageName);
        boolean isAppInstalled = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packs = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packs.size(); i++) {
                if (packageName.equals(packs.get(i).packageName)) {
                    isAppInstalled = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("packageName->" + packageName + ",isAppInstalled:" + isAppInstalled);
        return isAppInstalled;
    }

    /**
     * Ignores an empty argument and "none". With the newer API, DTV, ATV, HDMI, AV or KTV
     * different from the current source launches the TV activity with a targetSource extra; any
     * other name releases the input manager. With the older API, each known name is mapped to its
     * enum and switched only if it differs from the current source; any other name switches to the
     * storage source.
     */
    public static void setInputSource2(String inputSource) {
        Logger.debug("inputSource:" + inputSource);
        if (!TextUtils.isEmpty(inputSource) && !"none".equals(inputSource)) {
            String curSource = AppUtils.getInputSource(MessageApplication.getAppContext());
            if (com.ralsadex.tvinput.TTvSystem.getTvInputVersion() != null) {
                try {
                    if ("DTV".equals(inputSource) || "ATV".equals(inputSource) || "HDMI".equals(inputSource) || "AV".equals(inputSource) || "KTV".equals(inputSource)) {
                        if (!curSource.equals(inputSource)) {
                            Intent intent = new Intent();
                            intent.setClassName("com.ralsadex.tv", "com.ralsadex.tv.TVActivity");
                            intent.putExtra("targetSource", inputSource);
                            // Needed because the activity is started from the application context,
                            // not from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MessageApplication.getAppContext().startActivity(intent);
                        }
                    } else {
                        TTvInputMgr.getInstance(MessageApplication.getAppContext()).release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if ("DTV".equals(inputSource) && !"DTV".equals(curSource)) {
                        TTvCommonManager.getInstance(MessageApplication.getAppContext()).setInputSource(EnTCLInputSource.EN_TCL_DTV, false);
                    } else if ("ATV".equals(inputSource) && !"ATV".equals(curSource)) {
                        TTvCommonManager.getInstance(MessageApplication.getAppContext()).setInputSource(EnTCLInputSource.EN_TCL_ATV, false);
                    } else if ("HDMI".equals(inputSource) && !"HDMI1".equals(curSource)) {
                        TTvCommonManager.getInstance(MessageApplication.getAppContext()).setInputSource(EnTCLInputSource.EN_TCL_HDMI1, false);
                    } else if ("AV".equals(inputSource) && !"AV1".equals(curSource)) {
                        TTvCommonManager.getInstance(MessageApplication.getAppContext()).setInputSource(EnTCLInputSource.EN_TCL_AV1, false);
                    } else if ("KTV".equals(inputSource) && !"KTV".equals(curSource)) {
                        TTvCommonManager.getInstance(MessageApplication.getAppContext()).setInputSource(EnTCLInputSource.EN_TCL_KTV, false);
                    } else if (!"DTV".equals(inputSource) && !"ATV".equals(inputSource) && !"HDMI".equals(inputSource) && !"AV".equals(inputSource) && !"KTV".equals(inputSource)) {
                        TTvCommonManager.getInstance(MessageApplication.getAppContext()).setInputSource(EnTCLInputSource.EN_TCL_STORAGE, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger.debug("inputSource is null or none");
        }
    }

    /**
     * Tries a market URI limited to the Play Store package, then the web store URL in any handler,
     * then a toast. An exception also logs and shows the same toast.
     */
    public static void startAppStore(Context ctx, String packageName) {
        Logger.debug("packageName->" + packageName);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            // Restricts resolution to that one package, so resolveActivity returns null when the
            // store app is absent.
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                ctx.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                    ctx.startActivity(intent);
                } else {
                    Toast.makeText(ctx, ctx.getResources().getString(R.string.download_process), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            Logger.errorWithException("AppUtils startAppStore exception", e);
            Toast.makeText(ctx, ctx.getResources().getString(R.string.download_process), Toast.LENGTH_SHORT).show();
        }
    }

}
