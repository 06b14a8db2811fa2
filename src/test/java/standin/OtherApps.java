package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import standin.bi.BiReportService;
import standin.dashboard.MessageExtService;
import standin.ttvs.TtvsBiService;
import standin.ttvs.TtvsCoreService;

/**
 * Host side of the other apps' stand-ins (stubs/standin/ttvs, stubs/standin/bi, stubs/standin/dashboard): registers them with
 * Robolectric under the packages, actions and components the app looks up. Call it on the
 * application before MessageApplication.onCreate runs its lookups (BI init and module info run there).
 */
public final class OtherApps {

    /** The TTVS app's two services, as installed. */
    public static final class Ttvs {
        public final TtvsCoreService core = new TtvsCoreService();
        public final TtvsBiService bi = new TtvsBiService();
    }

    private static final Set<Intent> delivered = Collections.newSetFromMap(new IdentityHashMap<>());

    private OtherApps() {
    }

    /**
     * Installs package com.ralsadex.ttvs with this versionCode, its core service (module info) and its
     * BI service, and makes binding their intents connect to the returned stand-ins.
     */
    public static Ttvs installTtvs(Application app, int versionCode) {
        Ttvs ttvs = new Ttvs();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(packageInfo(TtvsCoreService.PACKAGE, versionCode));
        ComponentName core = new ComponentName(TtvsCoreService.PACKAGE, TtvsCoreService.CLASS);
        pm.addServiceIfNotPresent(core);
        pm.addIntentFilterForService(core, new IntentFilter(TtvsCoreService.ACTION));
        ComponentName bi = new ComponentName(TtvsBiService.PACKAGE, TtvsBiService.CLASS);
        pm.addServiceIfNotPresent(bi);
        pm.addIntentFilterForService(bi, new IntentFilter(TtvsBiService.ACTION));

        ShadowApplication shadowApp = shadowOf(app);
        // The intents exactly as ServiceManager and BaseServiceClient build them.
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(TtvsCoreService.ACTION).setPackage(TtvsCoreService.PACKAGE), core, ttvs.core);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(TtvsBiService.ACTION).setPackage(TtvsBiService.PACKAGE).setClassName(TtvsBiService.PACKAGE, TtvsBiService.CLASS),
                bi, ttvs.bi);
        return ttvs;
    }

    /** No TTVS app: binding its services fails as it does on a device without it. */
    public static void markTtvsAbsent(Application app) {
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.declareActionUnbindable(TtvsCoreService.ACTION);
        shadowApp.declareActionUnbindable(TtvsBiService.ACTION);
    }

    /** Installs package com.ralsadex.bi with this versionCode and its report service. */
    public static void installBiApp(Application app, int versionCode) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(packageInfo(BiReportService.PACKAGE, versionCode));
        pm.addServiceIfNotPresent(BiReportService.COMPONENT);
    }

    /**
     * Robolectric only records startService calls; this hands each recorded start of the BI app's
     * report service (not handed over before) to the stand-in. Returns how many it handed over.
     */
    public static int deliverBiAppStarts(Application app) {
        int count = 0;
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (BiReportService.COMPONENT.equals(intent.getComponent()) && delivered.add(intent)) {
                Robolectric.buildService(BiReportService.class, intent).create().startCommand(0, ++count);
            }
        }
        return count;
    }

    /** Makes binding the dashboard's message service (DashboardExtManager's intent) connect to the returned stand-in. */
    public static MessageExtService installDashboard(Application app) {
        MessageExtService service = new MessageExtService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(MessageExtService.ACTION).setPackage(MessageExtService.PACKAGE),
                new ComponentName(MessageExtService.PACKAGE, MessageExtService.ACTION), service);
        return service;
    }

    private static PackageInfo packageInfo(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = String.valueOf(versionCode);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        return info;
    }
}
