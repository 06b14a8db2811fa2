/*
 * Robolectric tests of where DataReport routes events: to the TTVS BI service when TTVS is
 * installed, to a separate BI app when TTVS is absent, and into the local Room database when SDK
 * reporting is on and neither app is there. Each test installs or marks absent the other apps,
 * initialises DataReport on a work thread, reports, then settles the loopers and checks the
 * captured payload. The helpers flatten the event's extra_map into a sorted map so comparisons do
 * not depend on array order.
 */
package bi.com.tcl.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.HandlerThread;
import android.os.Looper;

import bi.com.tcl.bi.bean.BaseDataInfo;
import bi.com.tcl.bi.room.BIRoomDB;
import bi.com.tcl.bi.room.dao.PostDataDao;
import bi.com.tcl.bi.utils.EncodeUtils;

import com.ralsadex.messagebox.util.ReportUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import standin.OtherApps;
import standin.ProcessState;
import standin.bi.BiReportService;

/** Where DataReport sends the app's events, and what it sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataReportTest {

    private Application app;
    private HandlerThread workThread;

    @Before
    public void setUp() {
        // Shared static state is cleared so installs and reports from an earlier test cannot leak
        // into this one.
        ProcessState.reset();
        BiReportService.REPORTS.clear();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The flag is static and one test sets it, so it is reset here; the work thread is quit so
        // threads do not pile up across tests.
        DataReport.mEnableSDKReport = false;
        if (workThread != null) workThread.quit();
    }

    private void init() {
        workThread = ProcessState.initDataReport(app);
        // Idles once so the initialisation work queued on the thread has finished before the test
        // reports.
        shadowOf(workThread.getLooper()).idle();
    }

    /** Lets the work thread build and send, then the main thread bind and deliver. */
    private void settle() {
        // Order matters: the work thread builds and sends first, then the main looper runs what
        // that queued, and deliverBiAppStarts runs last with both loopers idle.
        shadowOf(workThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        OtherApps.deliverBiAppStarts(app);
    }

    private static HashMap<String, String> event(String type, String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        // Pairs are read two at a time, e.g. ("k", "v") gives {type=..., k=v}; an odd count would
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static Map<String, String> extras(JSONObject event) throws Exception {
        // A TreeMap sorts the keys, so toString gives e.g. "{messageId=msg-42, messageStatus=1}"
        // whatever the array order.
        Map<String, String> extras = new TreeMap<>();
        JSONArray array = event.getJSONArray("extra_map");
        for (int i = 0; i < array.length(); i++) {
            extras.put(array.getJSONObject(i).getString("key"), array.getJSONObject(i).getString("value"));
        }
        return extras;
    }

    private static JSONObject ttvsEvent(String report) throws Exception {
        // The event JSON arrives as a string under reportData, so it is parsed twice.
        return new JSONObject(new JSONObject(report).getString("reportData"));
    }

    @Test
    public void openedMessageReachesTtvsBiService() throws Exception {
        OtherApps.Ttvs ttvs = OtherApps.installTtvs(app, 100000);
        init();
        ReportUtils.reportMessageStatus("1", "msg-42");
        settle();

        assertEquals(1, ttvs.bi.reports.size());
        JSONObject event = ttvsEvent(ttvs.bi.reports.get(0));
        assertEquals("3JUXY74S34", event.getString("type"));
        assertEquals("com.ralsadex.messagebox", event.getString("packageNm"));
        assertEquals("{messageId=msg-42, messageStatus=1}", extras(event).toString());
        // When TTVS takes the event, nothing reaches the BI app.
        assertTrue(BiReportService.REPORTS.isEmpty());
    }

    @Test
    public void noDisturbSwitchReachesBiAppWithoutTtvs() throws Exception {
        OtherApps.markTtvsAbsent(app);
        OtherApps.installBiApp(app, 30000);
        init();
        BaseDataInfo info = new BaseDataInfo();
        info.setUserId("YOUR_USER_ID");
        info.setProjectId("YOUR_PROJECT_ID");
        info.setAppName("MessageBoxOverseas");
        info.setAppPackage("com.ralsadex.messagebox");
        info.setAppVersionCode("41001");
        info.setAppVersionName("4.10.01");
        info.setChannel("system_preinstalled");
        DataReport.custReportByCustValue(event("3JWHJXE2O0", "onDisturb", "true"), info);
        settle();

        assertEquals(1, BiReportService.REPORTS.size());
        JSONObject event = new JSONObject(BiReportService.REPORTS.get(0));
        assertEquals("3JWHJXE2O0", event.getString("type"));
        assertEquals("YOUR_USER_ID", event.getString("userId"));
        assertEquals("system_preinstalled", event.getString("channel"));
        assertEquals("41001", event.getString("appVersionCode"));
        assertEquals("{onDisturb=true}", extras(event).toString());
    }

    @Test
    public void utEventsNeedTtvsVersion100000() throws Exception {
        // 99999 is one below the version the test name requires for UT events.
        OtherApps.Ttvs ttvs = OtherApps.installTtvs(app, 99999);
        init();
        DataReport.custReport(event("UT_open", "k", "v"));
        DataReport.custReport(event("3JUXY74S34", "k", "v"));
        settle();

        // Only the non-UT event arrives, so the UT_open event was dropped rather than queued.
        assertEquals(1, ttvs.bi.reports.size());
        assertEquals("3JUXY74S34", ttvsEvent(ttvs.bi.reports.get(0)).getString("type"));
    }

    @Test
    public void utEventsGoToBiAppFromVersion30000() throws Exception {
        OtherApps.markTtvsAbsent(app);
        OtherApps.installBiApp(app, 30000);
        init();
        DataReport.custReport(event("UT_open", "k", "v"));
        settle();

        // The BI app at version 30000 accepts the UT_open event that TTVS at 99999 refused.
        assertEquals(1, BiReportService.REPORTS.size());
        assertEquals("UT_open", new JSONObject(BiReportService.REPORTS.get(0)).getString("type"));
    }

    @Test
    public void reservedKeysAreLeftOutOfTheEvent() throws Exception {
        OtherApps.markTtvsAbsent(app);
        OtherApps.installBiApp(app, 30000);
        init();
        DataReport.custReport(event("3JUXY74S34", "messageId", "7", "MAC", "00:11", "appVersion", "9", "userId", "u"));
        settle();

        JSONObject event = new JSONObject(BiReportService.REPORTS.get(0));
        // MAC, appVersion and userId are left out of extra_map, while messageId stays.
        assertEquals("{messageId=7}", extras(event).toString());
    }

    @Test
    public void withoutCompanionAppsTheSdkReporterStoresEvents() throws Exception {
        OtherApps.markTtvsAbsent(app);
        // Static switch turned on for this test only; tearDown turns it off again.
        DataReport.mEnableSDKReport = true;
        init();
        DataReport.custReport(event("3JUXY74S34", "messageId", "7"));
        settle();

        PostDataDao dao = BIRoomDB.getInstance(app).postDataDao();
        assertEquals(1, dao.getCount());
        // The stored message is Base64-encoded event JSON, decoded here before parsing.
        JSONObject stored = new JSONObject(EncodeUtils.base64Decode2String(dao.getAll(100).get(0).getMessage()));
        assertEquals("3JUXY74S34", stored.getString("type"));
        assertEquals("{messageId=7}", extras(stored).toString());
    }
}
