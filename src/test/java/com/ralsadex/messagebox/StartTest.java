package com.ralsadex.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.OtherApps;
import standin.TvPlatform;
import standin.push.PushServer;
import standin.update.ReleaseLogServer;

/**
 * The start (README): the host's part, then the app as Android starts it. It starts the stand-in
 * servers, registers the stand-in apps and the TV platform service, sets the URL properties,
 * lets Robolectric create MessageApplication from the manifest and opens the MAIN/LAUNCHER
 * activity, and prints the visible text of the screen (target/start-empty.png). Then it runs the
 * service the app started (Robolectric only records a start), lets the push server push a message
 * of each kind, and prints the screen again (target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class StartTest {

    private ReleaseLogServer releaseLog;
    private PushServer push;
    private ServiceController<? extends Service> service;

    @After
    public void stopServers() {
        if (service != null) {
            service.destroy();
        }
        if (push != null) {
            push.stop();
        }
        if (releaseLog != null) {
            releaseLog.stop();
        }
    }

    @Test
    public void startOpensTheMessageListWithItsEmptyViewThenShowsPushedMessages() throws IOException {
        Application device = AppHost.device();
        push = new PushServer().start();
        AppHost.setProperty(AppHost.DS_URL, push.dsBaseUrl());
        releaseLog = new ReleaseLogServer()
                .addRelease("com.ralsadex.messagebox", "41001", "4.10.01", 1_700_000_000_000L, "Release notes of 4.10.01")
                .start();
        AppHost.setProperty(AppHost.UPDATE_URL, releaseLog.baseUrl());
        OtherApps.Ttvs ttvs = OtherApps.installTtvs(device, 1);
        Bundle module = new Bundle();
        module.putBoolean("enable", false);
        ttvs.core.setModuleInfo("com.ralsadex.messagebox_core", module);
        OtherApps.installBiApp(device, 1);
        OtherApps.installDashboard(device);
        TvPlatform.install(device);

        Activity screen = AppHost.launch().get();

        List<String> text = show(screen, "start-empty.png");
        assertTrue(screen.getApplication() instanceof MessageApplication);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        assertTrue(text.contains(screen.getString(R.string.no_message)));
        assertEquals("com.ralsadex.messagebox_core", ttvs.core.queried.get(0));

        service = runStartedService(screen.getApplication());
        AppHost.idleUntil(() -> push.loggedIn().size() == 1);
        long now = System.currentTimeMillis();
        // type, title, description, open type, url, popup style (1, 2 and 4 pop up; 3 does not, and
        // as the popups are taken newest first, it goes first so that it does not hold up the others)
        String[][] messages = {
                {"video", "Trailer", "Watch the trailer", "normal", "http://127.0.0.1/trailer.mp4", "3"},
                {"text", "Welcome", "Your TV now receives messages.", "none", "", "1"},
                {"image", "Poster", "Tonight's film", "normal", "http://127.0.0.1/poster.jpg", "4"},
                {"audio", "Radio", "Listen live", "normal", "http://127.0.0.1/radio.mp3", "2"}};
        for (String[] m : messages) {
            push.push(m[0], "id", "start-" + m[0], "push_messagebox", "0", "popup", "1", "style", m[5], "width", "480", "height", "270",
                    "validfrom", String.valueOf(now - 7_200_000L), "validto", String.valueOf(now + 86_400_000L),
                    "source.title", m[1], "source.desc", m[2], "source.open_type", m[3], "source.open_url", m[4],
                    "source.button_cnt", "2", "source.button_first", "{\"text\":\"View\",\"type\":0}",
                    "source.button_second", "{\"text\":\"Later\",\"type\":1}");
        }
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == messages.length);
        // two seconds with no key pressed: only the row the list selects is marked read
        AppHost.runForASecond();
        AppHost.runForASecond();

        text = show(screen, "start.png");
        for (String[] m : messages) {
            assertTrue(m[1], text.contains(m[1]));
        }
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());

        // the push side of the same run: login, store, acknowledgements, notifications, popups
        AppHost.idleUntil(() -> push.acks().size() == messages.length);
        System.out.println("start: push server: logged in " + push.loggedIn() + ", acknowledged " + push.acks());
        System.out.println("start: stored " + column(screen, "content://com.ralsadex.messagebox/messagebean", "msgid"));
        List<String> notified = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            notified.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        System.out.println("start: notified " + notified);
        // the popups come one at a time, newest first: each is answered "Later" to let the next one up
        List<String> popups = new ArrayList<>();
        for (Dialog d = ShadowDialog.getLatestDialog(); d != null && d.isShowing(); d = nextPopup(d)) {
            List<String> shown = new ArrayList<>();
            visibleText(d.getWindow().getDecorView(), shown);
            popups.add(d.getClass().getSimpleName() + shown);
            d.findViewById(com.ralsadex.messagebox_core.R.id.bt_msg_ignoer).performClick();
        }
        System.out.println("start: popups " + popups);
        for (String[] m : messages) {
            assertTrue(m[1], notified.contains(m[1]));
        }
        assertEquals(3, popups.size());

        // connectivity: loss disconnects, return reconnects
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.idleUntil(() -> push.loggedIn().isEmpty());
        System.out.println("start: network lost: logged in " + push.loggedIn());
        shadowOf(cm).setActiveNetworkInfo(wifi);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.idleUntil(() -> push.loggedIn().size() == 1);
        System.out.println("start: network back: logged in " + push.loggedIn());
    }

    /** The popup that follows the one answered, or null when none comes within two seconds. */
    private static Dialog nextPopup(Dialog answered) {
        for (int i = 0; i < 4; i++) {
            AppHost.settle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != answered && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    private static List<String> column(Activity screen, String uri, String name) {
        List<String> values = new ArrayList<>();
        try (Cursor c = screen.getContentResolver().query(Uri.parse(uri), null, null, null, null)) {
            while (c.moveToNext()) {
                values.add(c.getString(c.getColumnIndexOrThrow(name)));
            }
        }
        return values;
    }

    /** Prints the visible text of the screen and writes it as a PNG under target/. */
    private static List<String> show(Activity screen, String png) throws IOException {
        View root = screen.getWindow().getDecorView();
        List<String> text = new ArrayList<>();
        visibleText(root, text);
        System.out.println("start: " + screen.getClass().getName() + " shows " + text);
        File file = new File("target", png);
        writePng(root, file);
        System.out.println("start: screen written to " + file.getAbsolutePath());
        return text;
    }

    /** Runs the app's own service that it asked to start, as Android would. */
    @SuppressWarnings("unchecked")
    private static ServiceController<? extends Service> runStartedService(Application app) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                try {
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                    ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create().startCommand(0, 1);
                    AppHost.idle();
                    return controller;
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("the app started no service of its own");
    }

    private static void visibleText(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleText(group.getChildAt(i), out);
            }
        }
    }

    private static void writePng(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
