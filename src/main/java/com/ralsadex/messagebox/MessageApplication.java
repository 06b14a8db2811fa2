/*
 * Starts up the app. It installs a crash handler that kills the process, configures logging and
 * data reporting, then branches on which process is running. In the process named after the
 * package, or when no name can be found, it sets up the HTTP core and asks ServiceManager for
 * module info. That callback either disables the message service and provider and kills the
 * process, or enables both and initialises CompactApi with a fixed list of broadcast actions. Any
 * other process only sets up the HTTP core.
 */
package com.ralsadex.messagebox;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import bi.com.tcl.bi.DataReport;

import com.ralsadex.ff.component.utils.common.AppStatus;
import com.ralsadex.messagebox.util.AppManager;
import com.ralsadex.messagebox.util.HttpInitializer;
import com.ralsadex.messagebox.util.Logger;
import com.ralsadex.messagebox_core.api.UrlConst;
import com.ralsadex.uicompat.util.UiCompat;

import system.property.SystemPropertyUtil;

import java.util.ArrayList;
import java.util.List;

import org.ralsadex.ttvs.CompactApi;
import org.ralsadex.ttvs.CompactServiceConfig;
import org.ralsadex.ttvs.connection.ServiceManager;

public class MessageApplication extends Application {

    /**
     * Delegates to AppStatus, so it returns whatever context that utility holds rather than
     * necessarily this Application.
     */
    public static Context getAppContext() {
        return AppStatus.getContext();
    }

    /**
     * Finds this process's name by matching its pid in the running-process list. Returns an empty
     * string when the ActivityManager or the list is null, or when no entry matches.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
            if (processInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    if (processInfo.pid == pid)
                        processName = processInfo.processName;
                }
            }
        }
        return processName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any uncaught exception on any thread is logged and the process is killed, without
        // handing it on to the previous default handler.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                try {
                    Logger.debug("isMainProcess:" + e.toString());
                    android.os.Process.killProcess(android.os.Process.myPid());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        AppManager.disableApp(this, "com.ralsadex.ttvs.messagebox");
        UiCompat.init(this, 50);
        // Debug and info logging are on only when the property is exactly the string true; a
        // missing property yields the empty default and turns both off.
        if ("true".equals(SystemPropertyUtil.get("persist.sys.messagebox.log", ""))) {
            Logger.debugEnabled = true;
            Logger.infoEnabled = true;
        } else {
            Logger.debugEnabled = false;
            Logger.infoEnabled = false;
        }
        //set Bi params.
        try {
            // Failures while setting up reporting are caught so they cannot stop the rest of
            // start-up.
            DataReport.setContext(getApplicationContext())
                    .setArea("OVERSEA")
                    .setDebug(UrlConst.isDebug)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppManager.isSystemAuthorized(this);
        final String processName = getCurrentProcessName();
        boolean isMainProcess = false;
        // An empty name counts as the main process, so a failed name lookup still runs the
        // main-process setup.
        if (TextUtils.isEmpty(processName) || getApplicationContext().getPackageName().equals(processName)) {
            isMainProcess = true;
        }
        Logger.debug("isMainProcess:" + isMainProcess);
        if (isMainProcess) {
            // The settings screen's update check runs in this process and needs the HTTP core too.
            HttpInitializer.initCore(this);
            //use this in messagebox_core
            ServiceManager.getInstance().getModuleInfo(this, "com.ralsadex.messagebox_core", new ServiceManager.ModuleInfoCallback() {
                @Override
                public void onResult(Bundle bundle) {
                    // Broadcast actions handed to CompactApi.init; they are used only in the
                    // branch below where enable is false.
                    List<String> receivers = new ArrayList<>();
                    receivers.add("com.ralsadex.messagebox.clicknotification");
                    receivers.add("com.ralsadex.messagebox.cancelnotification");
                    receivers.add(Intent.ACTION_MY_PACKAGE_REPLACED);
                    receivers.add("com.ralsadex.messagebox.dialog");
                    receivers.add(ConnectivityManager.CONNECTIVITY_ACTION);
                    receivers.add("com.android.tcl.messagebox.changeHintMessageVisible");
                    receivers.add("com.ralsadex.messagebox.get_configuration");
                    CompactServiceConfig serviceConfig = new CompactServiceConfig(
                            "com.ralsadex.messagebox_core.service.MessageService",
                            "BOOT_COMPLETE");
                    CompactServiceConfig providerConfig = new CompactServiceConfig(
                            "com.ralsadex.messagebox_core.provider.MessageProvider",
                            "");
                    List<CompactServiceConfig> configs = new ArrayList<>();
                    configs.add(serviceConfig);
                    // When enable is true, the provider config is added so that both the service
                    // and the provider are disabled, and then the process kills itself. Otherwise
                    // both components are enabled directly and only the service config is passed
                    // to init.
                    if (bundle != null && bundle.getBoolean("enable")) {
                        Logger.debug("message_core isttvs: true");
                        configs.add(providerConfig);
                        CompactApi.getInstance().disableServices(getApplicationContext(), configs);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } else {
                        Logger.debug("message_core isttvs: false");
                        AppManager.enableComponent(getApplicationContext(), "com.ralsadex.messagebox_core.service.MessageService");
                        AppManager.enableComponent(getApplicationContext(), "com.ralsadex.messagebox_core.provider.MessageProvider");
                        CompactApi.getInstance().init(getApplicationContext(), receivers, configs);
                    }
                }
            });
        } else {
            // Secondary processes skip the module check and get only the HTTP core.
            HttpInitializer.initCore(this);
        }
    }

}
