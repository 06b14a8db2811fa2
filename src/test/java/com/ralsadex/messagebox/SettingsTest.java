/*
 * Robolectric tests of the settings screen in a landscape TV configuration. Before each test a
 * ReleaseLogServer is started with two releases of the app and one release of another package, and
 * the app's update URL points at it. Each test opens settings through the message list's toolbar
 * button, then checks what the screen shows, starts or focuses. The server lives for exactly one
 * test: it is started in the @Before method and stopped in the @After method.
 */
package com.ralsadex.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.messagebox.activity.CommonWebActivity;
import com.ralsadex.messagebox.activity.PreviousActivity;
import com.ralsadex.messagebox.activity.SettingActivity;
import com.ralsadex.messagebox.api.UrlConst;
import com.ralsadex.messagebox.util.DateFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import standin.OtherApps;
import standin.update.ReleaseLogServer;

/** Settings from the list's settings icon: the release log from the server, update, history, legal pages. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class SettingsTest {

    /**
     * Release time in epoch milliseconds for the newest entry; the older entry is placed
     * 86_400_000 ms (24 hours) earlier, so the two have different formatted dates.
     */
    private static final long RELEASED = 1_700_000_000_000L;
    private ReleaseLogServer server;

    @Before
    public void tvWithReleaseLogServer() throws IOException {
        OtherApps.markTtvsAbsent(AppHost.device());
        // Two releases belong to the app (40905, then 41001) and one to another package; the
        // history test counts 2 rows, so the other package's entry must be filtered out.
        server = new ReleaseLogServer()
                .addRelease("com.ralsadex.messagebox", "40905", "4.9.05", RELEASED - 86_400_000L, "Fixes")
                .addRelease("com.ralsadex.messagebox", "41001", "4.10.01", RELEASED, "New message list")
                .addRelease("com.ralsadex.other", "41001", "9.9", RELEASED, "not ours")
                .start();
        // The URL property must be set here, before openSettings launches the app, because the
        // release log is requested when settings opens.
        AppHost.setProperty(AppHost.UPDATE_URL, server.baseUrl());
    }

    @After
    public void stopServer() {
        // Stopping in @After frees the server even when an assertion fails, so the next test
        // starts its own.
        server.stop();
    }

    /**
     * Launches the message list and clicks its settings button, then opens the intent that click
     * started as a SettingActivity; this fails if the click started some other screen.
     */
    private SettingActivity openSettings() {
        Activity list = AppHost.launch().get();
        list.findViewById(R.id.toobar_setting).performClick();
        return AppHost.open(AppHost.nextStarted(), SettingActivity.class);
    }

    @Test
    public void updateTabShowsTheInstalledVersionsEntryFromTheServer() {
        SettingActivity settings = openSettings();

        // The release log arrives asynchronously, so this waits for non-empty text before reading
        // any field.
        AppHost.idleUntil(() -> text(settings, R.id.release_log_text).length() > 0);
        // Only the newest release of the app (41001) is shown, not the older one and not the other
        // package's entry.
        assertEquals("New message list", text(settings, R.id.release_log_text));
        assertEquals(DateFormatter.format(RELEASED), text(settings, R.id.date_text));
        // The version field holds exactly the label, with nothing appended in this setup.
        assertEquals("Version: ", text(settings, R.id.version_text));
        // The first recorded request carries the app's package and isAll=true, asking for every
        // release; history relies on that full list.
        assertEquals("com.ralsadex.messagebox", server.requests.get(0).get("packageName"));
        assertEquals("true", server.requests.get(0).get("isAll"));
    }

    @Test
    public void anErrorAnswerLeavesTheUpdateTabEmptyAndHistoryShowsTheNewestToast() {
        // The server is set to answer with code 500 and message "failed" before settings opens.
        server.answer("500", "failed");
        SettingActivity settings = openSettings();

        // Waiting for the request and then settling lets the error answer be handled before the
        // empty fields are checked.
        AppHost.idleUntil(() -> !server.requests.isEmpty());
        AppHost.settle();
        assertEquals("", text(settings, R.id.release_log_text));
        assertEquals("", text(settings, R.id.date_text));
        // With no releases loaded, the history button shows the "newest" toast instead of opening
        // history.
        settings.findViewById(R.id.history_button).performClick();
        assertEquals(settings.getString(R.string.newest), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateButtonOpensTheStoreListing() {
        // Registers a store activity that handles VIEW intents with the market scheme, so the
        // update button's intent resolves and is started.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, market);
        SettingActivity settings = openSettings();

        settings.findViewById(R.id.update_button).performClick();

        Intent intent = AppHost.nextStarted();
        // A click on the update button must target the app's store listing and be pinned to the
        // store package.
        assertEquals("market://details?id=com.ralsadex.messagebox", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void historyListsEveryReleaseOfTheApp() {
        SettingActivity settings = openSettings();
        // History uses the releases already loaded, so the test waits for the load before
        // clicking.
        AppHost.idleUntil(() -> text(settings, R.id.release_log_text).length() > 0);

        settings.findViewById(R.id.history_button).performClick();
        PreviousActivity history = AppHost.open(AppHost.nextStarted(), PreviousActivity.class);

        RecyclerView list = history.findViewById(R.id.previous_recycler_view);
        // Two rows: both releases of the app, with the other package's entry left out.
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 0 holds the older release (40905, "Fixes", one day earlier), so history lists
        // releases oldest first.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Fixes", ((TextView) row.findViewById(R.id.release_log_text)).getText().toString());
        assertEquals(DateFormatter.format(RELEASED - 86_400_000L),
                ((TextView) row.findViewById(R.id.update_time_text)).getText().toString());
    }

    @Test
    public void leftFromTheUpdateButtonGoesBackToItsTab() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.update_button).requestFocus();

        // A D-pad left press from the update button must move focus back to the pc_pixel tab.
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));

        assertTrue(settings.findViewById(R.id.pc_pixel).isFocused());
    }

    @Test
    public void legalLinksOpenTheirPagesInTheWebScreen() {
        SettingActivity settings = openSettings();
        // The legal links are clicked only after the pc_user tab has focus and the looper has
        // idled.
        settings.findViewById(R.id.pc_user).requestFocus();
        AppHost.idle();

        settings.findViewById(R.id.notice_link).performClick();
        // The notice page is expected to use pageType 1 and the condition page pageType 2.
        assertEquals(UrlConst.getLegalUrl(UrlConst.NOTICE), loadedUrl(AppHost.nextStarted(), 1));
        settings.findViewById(R.id.condition_link).performClick();
        assertEquals(UrlConst.getLegalUrl(UrlConst.CONDITION), loadedUrl(AppHost.nextStarted(), 2));
    }

    /**
     * Checks the pageType extra, where a missing extra reads as 0 and fails. It then opens the web
     * screen, requires a WebView as the first child of its content layout, and returns the URL
     * that WebView loaded last.
     */
    private static String loadedUrl(Intent intent, int pageType) {
        assertEquals(pageType, intent.getIntExtra("pageType", 0));
        CommonWebActivity web = AppHost.open(intent, CommonWebActivity.class);
        LinearLayout content = web.findViewById(R.id.layout_web_content);
        assertTrue(content.getChildAt(0) instanceof WebView);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
