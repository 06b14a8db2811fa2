package standin;

import android.content.Context;
import android.os.HandlerThread;

import bi.com.tcl.bi.DataReport;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static state between tests of one run while each test gets a new application:
 * this puts the per-process singletons of the BI SDK and the TTVS module framework back to their
 * state at process start, so a test does not depend on the ones before it.
 */
public final class ProcessState {

    private ProcessState() {
    }

    public static void reset() {
        set("org.ralsadex.ttvs.connection.ServiceManager", "instance", null);
        set("org.ralsadex.ttvs.connection.ConnectionManager", "instance", null);
        set("report.service.ReportServiceProvider", "instance", null);
        set("org.ralsadex.ttvs.CompactApi", "instance", null);
        set("org.ralsadex.ttvs.BroadcastManager", "instance", null);
        set("bi.com.tcl.bi.room.BIRoomDB", "instance", null);
        set("bi.com.tcl.bi.DataReport", "isInitCompletly", false);
        set("bi.com.tcl.bi.DataReport", "ttvsReporter", null);
        set("bi.com.tcl.bi.DataReport", "reporter", null);
        DataReport.installTTVS = false;
        DataReport.isInstallBI = false;
        DataReport.BIVersion = 0;
    }

    /**
     * DataReport.setContext(..).setArea("OVERSEA").init() as the app does it, on a work thread of
     * the test's own (returned, so the test can idle its looper).
     */
    public static HandlerThread initDataReport(Context context) {
        HandlerThread thread = new HandlerThread("BI_test_workThread");
        DataReport.setContext(context).setArea("OVERSEA").setDebug(false).setWorkHandlerThread(thread).init();
        return thread;
    }

    private static void set(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className + "." + field, e);
        }
    }
}
