/*
 * Stand-in for the BI app's report service (component
 * com.ralsadex.bi/com.ralsadex.bi.service.BiReportService), which the BI SDK starts with the
 * report JSON in the extra "reportData". It records the extra of each start it gets.
 * Under Robolectric a startService of another app's component is only recorded, so the host hands
 * those start intents to this service (see the installer in src/test/java/standin/OtherApps).
 */
package standin.bi;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BiReportService extends Service {

    public static final String PACKAGE = "com.ralsadex.bi";
    public static final ComponentName COMPONENT = new ComponentName(PACKAGE, "com.ralsadex.bi.service.BiReportService");
    public static final String EXTRA = "reportData";

    /** The "reportData" extras received, in order, over all instances (one app, one process). */
    public static final List<String> REPORTS = new CopyOnWriteArrayList<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA)) {
            String report = intent.getStringExtra(EXTRA);
            REPORTS.add(report);
            Log.i("BiAppStandIn", "report " + report);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
