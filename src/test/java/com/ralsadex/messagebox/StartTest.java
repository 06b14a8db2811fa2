package com.ralsadex.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.OtherApps;
import standin.TvPlatform;
import standin.dashboard.MessageExtService;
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
        MessageExtService.install(device);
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
        String[][] messages = {
                {"text", "Welcome", "Your TV now receives messages.", "none", ""},
                {"image", "Poster", "Tonight's film", "normal", "http://127.0.0.1/poster.jpg"},
                {"video", "Trailer", "Watch the trailer", "normal", "http://127.0.0.1/trailer.mp4"},
                {"audio", "Radio", "Listen live", "normal", "http://127.0.0.1/radio.mp3"}};
        for (String[] m : messages) {
            push.push(m[0], "id", "start-" + m[0], "push_messagebox", "0",
                    "validfrom", String.valueOf(now - 7_200_000L), "validto", String.valueOf(now + 86_400_000L),
                    "source.title", m[1], "source.desc", m[2], "source.open_type", m[3], "source.open_url", m[4]);
        }
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == messages.length);
        AppHost.settle();

        text = show(screen, "start.png");
        for (String[] m : messages) {
            assertTrue(m[1], text.contains(m[1]));
        }
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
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
