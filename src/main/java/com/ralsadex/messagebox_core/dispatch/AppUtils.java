/*
 * Static helpers that query the Android package and activity managers and the TV input services,
 * and that start apps, the app store, input-source switches and message-source targets. Two TV
 * back ends are supported: when TTvSystem.getTvInputVersion() is non-null TTvInputMgr is used,
 * otherwise TTvCommonManager. getCurrentInputSourceName and switchInputSource branch on that same
 * test, and the name returned by the first is compared against the request in the second. Most
 * system-service failures are caught and logged, leaving a default result such as false, null or
 * "APP". No state is kept between calls.
 */
package com.ralsadex.messagebox_core.dispatch;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.bean.MessageSourceBean;
import com.ralsadex.messagebox_core.status.model.ForegroundApp;
import com.ralsadex.tvinput.TTvInputMgr;
import com.ralsadex.tvinput.TTvSystem;
import com.ralsadex.tvmanager.TTvCommonManager;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import system.util.SystemPropertyUtil;

import static com.ralsadex.tvmanager.vo.EnTCLInputSource.EN_TCL_ATV;
import static com.ralsadex.tvmanager.vo.EnTCLInputSource.EN_TCL_AV1;
import static com.ralsadex.tvmanager.vo.EnTCLInputSource.EN_TCL_DTV;
import static com.ralsadex.tvmanager.vo.EnTCLInputSource.EN_TCL_HDMI1;
import static com.ralsadex.tvmanager.vo.EnTCLInputSource.EN_TCL_KTV;
import static com.ralsadex.tvmanager.vo.EnTCLInputSource.EN_TCL_STORAGE;

public class AppUtils {

    // Verify the availability of the intention
    public static boolean canResolveIntent(Context context, Intent intent) {
        // A null intent is reported as unresolvable and never reaches the package manager.
        if (intent == null) {
            Logger.debug("checkIntent: intent == null");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager
                .queryIntentActivities(intent,
                        PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfo.size() > 0) {
            ResolveInfo info = resolveInfo.get(0);
            String packageName = info.activityInfo.packageName;

            Logger.debug("size:"+resolveInfo.size()+","+packageName);
            // When the only match belongs to either framework stub package, the intent counts as
            // unresolvable. With two or more matches the result is true whichever packages they
            // come from.
            if(resolveInfo.size()==1 && ("com.google.android.tv.frameworkpackagestubs".equals(packageName) || "com.android.tv.frameworkpackagestubs".equals(packageName))){
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null, after printing the stack trace, when no package of that name is installed.
     * Flags 0 asks for the basic record only, without optional parts such as activities or
     * permissions.
     */
    public static PackageInfo getPackageInfoOrNull(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * The default "APP" is returned when no TV source applies or when either lookup throws.
     */
    public static String getCurrentInputSourceName(Context context) {
        String currentInputSource = "APP";
        if (TTvSystem.getTvInputVersion() != null) {
            try {
                TTvInputMgr mInputMgr = TTvInputMgr.getInstance(context);
                int curSource = mInputMgr.getCurrentInputID();
                // The numeric input ID is turned into a name by InputSource, and that name is what
                // switchInputSource compares requests against on this back end.
                currentInputSource = InputSource.getName(curSource);
                Logger.debug("curSource:" + curSource);
            } catch (Exception e) {
                Logger.debug("Exception:" + e);
            }
        } else {
            try {
                TTvCommonManager commonManager = TTvCommonManager.getInstance(context);
                EnTCLInputSource curSource = commonManager.getCurrentInputSource();
                Logger.debug("curSource:" + curSource);
                // The text of curSource is split on '_' and its last token is upper-cased. For
                // example, a value printing as EN_TCL_HDMI1 gives "HDMI1" and EN_TCL_DTV gives
                // "DTV". A null source or the storage source keeps "APP".
                if (curSource != null && curSource != EN_TCL_STORAGE) {
                    String strSource[] = curSource.toString().split("_");
                    if (strSource != null && strSource.length > 0) {
                        currentInputSource = strSource[strSource.length - 1].toUpperCase();
                    }
                }
            } catch (Exception e) {
                Logger.debug("Exception:" + e);
            }
        }
        Logger.debug("currentInputSource:" + currentInputSource);
        return currentInputSource;
    }

    /**
     * Returns null when the activity manager or the task list is unavailable. The package name is
     * always set, but the label and version name are set only when the package lookup succeeds and
     * the value is non-empty.
     */
    public static ForegroundApp getTopAppInfo(Context context) {
        // 获取ActivityManager
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        // Only the most recent task is requested. From API 21 the platform limits this call for
        // ordinary apps to the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if(runningTaskInfos == null|| runningTaskInfos.size()<=0){
            return null;
        }
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
        ForegroundApp foregroundApp = new ForegroundApp();
        foregroundApp.setPackageName(runningTaskInfo.topActivity.getPackageName());
        PackageInfo pi;
        try {
            pi = context.getPackageManager().getPackageInfo(runningTaskInfo.topActivity.getPackageName(), 0);
            CharSequence label = pi.applicationInfo.loadLabel(context.getPackageManager());
            if (!TextUtils.isEmpty(label)) {
                foregroundApp.setAppName(label.toString());
            }
            String version = pi.versionName;
            if (!TextUtils.isEmpty(version)) {
                foregroundApp.setVersionName(version);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return foregroundApp;
    }

    /**
     * A non-empty persist.sys.foregroundapp system property takes precedence over both lookups
     * below.
     */
    public static String getForegroundPackageName(Context context) {
        String packageName = SystemPropertyUtil.getProperty("persist.sys.foregroundapp", "");
        if(!TextUtils.isEmpty(packageName)){
            return packageName;
        }
        String currentApp = null;
        // From API 22 the result is the package with the latest last-used time across all usage
        // stats from epoch 0 up to now. Without usage-access permission the query comes back empty
        // and the method returns null.
        if (android.os.Build.VERSION.SDK_INT >= 22) {
            long ts = System.currentTimeMillis();
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            List<UsageStats> queryUsageStats = null;
            if (usageStatsManager != null) {
                queryUsageStats = usageStatsManager.queryUsageStats(
                        UsageStatsManager.INTERVAL_BEST, 0, ts);
            }

            if (queryUsageStats != null && queryUsageStats.size() > 0) {
                // Because the TreeMap is keyed by last-used time, lastKey is the most recent
                // entry. Entries with equal times overwrite each other: stats at 100, 250 and 250
                // keep the second 250 entry, which becomes the result.
                SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();
                for (UsageStats usageStats : queryUsageStats) {
                    mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                }
                if (mySortedMap.isEmpty()) {
                return null;
                }
                UsageStats lastUsed = mySortedMap.get(
                        mySortedMap.lastKey());
                if (lastUsed != null) {
                    currentApp = lastUsed.getPackageName();
                }
            }
        } else {
            // Below API 22 this uses the base activity of the newest task, whereas getTopAppInfo
            // uses its top activity.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (null != am) {
                // runningTaskInfos返回运行的activity
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
                if (null != runningTaskInfos && runningTaskInfos.size() > 0) {
                    currentApp = runningTaskInfos.get(0).baseActivity.getPackageName();
                }
            }
        }
        return currentApp;
    }

    /**
     * Scans every installed package for an exact name match. Any exception, including the one a
     * null name causes on a non-empty list, yields false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        Logger.debug("packageName->" + packageName);
        boolean isAppInstalled = false;
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> newlist = pm.getInstalledPackages(0);
            for (int i = 0; i < newlist.size(); i++) {
                String pName = newlist.get(i).packageName;
                if (packageName.equals(pName)) {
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
     * Sends one explicit copy of the intent to each receiver matched by queryBroadcastReceivers.
     * From Android 8, explicit broadcasts still reach manifest-declared receivers where implicit
     * ones are restricted.
     */
    private static void sendBroadcastToReceivers(Context context, Intent intent) {
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers == null) {
            return;
        }
        for (ResolveInfo resolveInfo : receivers) {
            // A fresh copy per receiver keeps the caller's intent free of any component.
            Intent receiverintent = new Intent(intent);
            ComponentName cn = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
            Logger.debug("packageName:" + resolveInfo.activityInfo.applicationInfo.packageName);
            receiverintent.setComponent(cn);
            context.sendBroadcast(receiverintent);
        }
    }

    /**
     * Requests that are empty or "none" are ignored.
     */
    public static void switchInputSource(Context context, String inputSource) {

        Logger.debug("inputSource:" + inputSource);
        if(TextUtils.isEmpty(inputSource) || "none".equals(inputSource)){
            Logger.debug("inputSource is null or none");
            return;
        }
        // The current name is read first so that a request for the already active source does
        // nothing.
        String currentInputSource = AppUtils.getCurrentInputSourceName(context);
        if (TTvSystem.getTvInputVersion() != null) {
            try {
                // With TTvInputMgr, a TV-type request that differs from the current name opens the
                // TV activity in a new task, passing the target in the "targetSource" extra
                // instead of switching here. Any other request calls release() on the input
                // manager.
                if ("DTV".equals(inputSource) || "ATV".equals(inputSource) || "HDMI".equals(inputSource)
                        || "AV".equals(inputSource) || "KTV".equals(inputSource)) {
                    if (!currentInputSource.equals(inputSource)) {
                        /*
                        * 不在此处切换输入源，直接发送Intent跳转到Tv应用，并通过targetSource传递目标输入源
                        * */
                        Intent intent = new Intent();
                        intent.setClassName("com.ralsadex.tv", "com.ralsadex.tv.TVActivity");
                        intent.putExtra("targetSource", inputSource);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    TTvInputMgr mInputMgr = TTvInputMgr.getInstance(context);
                    mInputMgr.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                TTvCommonManager commonManager = TTvCommonManager.getInstance(context);
                // With TTvCommonManager, each request maps to a fixed enum value and is compared
                // in the suffix form getCurrentInputSourceName produces, so "HDMI" is checked
                // against "HDMI1" and "AV" against "AV1". For example, requesting "HDMI" while on
                // EN_TCL_HDMI1 gives current "HDMI1", so no switch happens.
                if ("DTV".equals(inputSource) && !"DTV".equals(currentInputSource)) {
                    commonManager.setInputSource(EN_TCL_DTV, false);
                } else if ("ATV".equals(inputSource) && !"ATV".equals(currentInputSource)) {
                    commonManager.setInputSource(EN_TCL_ATV, false);
                } else if ("HDMI".equals(inputSource) && !"HDMI1".equals(currentInputSource)) {
                    commonManager.setInputSource(EN_TCL_HDMI1, false);
                } else if ("AV".equals(inputSource) && !"AV1".equals(currentInputSource)) {
                    commonManager.setInputSource(EN_TCL_AV1, false);
                } else if ("KTV".equals(inputSource) && !"KTV".equals(currentInputSource)) {
                    commonManager.setInputSource(EN_TCL_KTV, false);
                } else if (!"DTV".equals(inputSource) && !"ATV".equals(inputSource) && !"HDMI".equals(inputSource) && !"AV".equals(inputSource) && !"KTV".equals(inputSource)) {
                    commonManager.setInputSource(EN_TCL_STORAGE, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the package's launcher intent. If the package has none or is not installed, the
     * method only logs.
     */
    public static void launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent = packageManager.getLaunchIntentForPackage(packageName);

        if(null != intent){
            context.startActivity(intent);
        }else{
            Logger.debug("packageName:"+packageName+",null==intent");
        }
    }

    /**
     * Tries the store app's market scheme first, then a web details page, waking the screen before
     * either start. If neither resolves, or anything throws, the install_appstore_tips toast is
     * shown instead.
     */
    public static void openAppStore(Context context, String packageName) {
        Logger.debug("packageName->" + packageName);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            // Restricting the intent to the store package means it resolves only when that app is
            // installed, which is what sends control to the web fallback.
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                MessageDispatcher.wakeScreen(context);
                context.startActivity(intent);
            } else {
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                if (intent1.resolveActivity(context.getPackageManager()) != null) {
                    MessageDispatcher.wakeScreen(context);
                    context.startActivity(intent1);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.install_appstore_tips), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("AppUtils startAppStore exception", e);
            Toast.makeText(context, context.getResources().getString(R.string.install_appstore_tips), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one intent from the message source. Depending on its fields, the intent goes out as a
     * broadcast to every matching receiver, an activity start, a service start, or a broadcast
     * limited to one package.
     */
    public static void openMessageSource(Context context, MessageSourceBean messageSource) {
        String openPackage = messageSource.getOpen_package();
        Intent intent = new Intent();
        // FLAG_INCLUDE_STOPPED_PACKAGES lets broadcasts reach apps that are stopped. setFlags
        // replaces any earlier flags, and later steps only add to them.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        String appdata = messageSource.getAppdata();
        if(!TextUtils.isEmpty(appdata)){
            // appdata holds pairs joined by "#param#", each written as key":value:"value. For
            // example, "a:value:1#param#b:value:2" adds extras a=1 and b=2. A pair with no
            // separator, an empty value, or two separators splits to a length other than 2 and is
            // skipped.
            String[] params=appdata.split("#param#");
            for(int i=0;i<params.length;i++){
                String[] keyValue = params[i].split(":value:");

                if(keyValue.length == 2){
                    Logger.debug("key/value->"+keyValue[0]+"/"+keyValue[1]);

                    intent.putExtra(keyValue[0],keyValue[1]);
                }
            }
        }

        String openAction = messageSource.getOpen_action();
        boolean isDefaultBroadcast = messageSource.getOpen_appBroadcast();
        Logger.debug("isDefaultBroadcast->" + isDefaultBroadcast);
        // When the default-broadcast flag is set, open_apptype, open_package and open_action play
        // no part and only the appdata extras are sent.
        if (isDefaultBroadcast) {
            Logger.debug("send broadcast:" + "com.ralsadex.messagebox.messageforAllThird");
            intent.setAction("com.ralsadex.messagebox.messageforAllThird");
            AppUtils.sendBroadcastToReceivers(context, intent);
        } else {//replace broadcast by custom activity,service,broadcast
            String openAppType = messageSource.getOpen_apptype();
            Logger.debug("open_appType->" + openAppType);
            if ("activity".equals(openAppType)) {
                String openActivity = messageSource.getOpen_activity();

                if (!TextUtils.isEmpty(openActivity)) {
                    // Without open_activity the intent stays implicit and depends on open_action.
                    // Any failure to start is caught and only logged.
                    intent.setComponent(new ComponentName(openPackage, openActivity));
                }
                if (!TextUtils.isEmpty(openAction)) {
                    intent.setAction(openAction);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.debug("startActivity Exception:" + e);
                }
            } else if ("service".equals(openAppType)) {
                if (TextUtils.isEmpty(openPackage)) {
                    Logger.debug("startService openPackage isEmpty");
                    return;
                }
                // Setting the package makes the intent specific enough for startService, which
                // rejects fully implicit service intents from Android 5.0.
                intent.setPackage(openPackage);
                if (!TextUtils.isEmpty(openAction)) {
                    intent.setAction(openAction);
                } else {
                    Logger.debug("startService openAction isEmpty");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    context.startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.debug("startService Exception:" + e);
                }
            } else if ("broadcast".equals(openAppType)) {
                // An empty package is reported through DataReporter.reportError, and nothing is
                // sent.
                if (TextUtils.isEmpty(openPackage)) {
                    Logger.warn( "openPackage == null");
                    DataReporter.reportError("UT_3D6414A9F6","openPackage is empty");
                    return;
                }
                Logger.debug("send broadcast:" + "com.ralsadex.messagebox.messageforThird");
                // This broadcast uses a different action from the default path and is delivered
                // only within openPackage.
                intent.setAction("com.ralsadex.messagebox.messageforThird");
                intent.setPackage(openPackage);

                try {
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    Logger.warn("sendBroadcast messageforThird Exception:" + e);
                }
            }
        }
    }

}
