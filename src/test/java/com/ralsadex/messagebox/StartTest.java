package com.ralsadex.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
import standin.update.ReleaseLogServer;

/**
 * The start (README): the host's part, then the app as Android starts it. It starts the stand-in
 * servers, registers the stand-in apps and the TV platform service, sets the URL properties,
 * lets Robolectric create MessageApplication from the manifest and opens the MAIN/LAUNCHER
 * activity. It prints the visible text of the screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class StartTest {

    private ReleaseLogServer releaseLog;

    @After
    public void stopServers() {
        if (releaseLog != null) {
            releaseLog.stop();
        }
    }

    @Test
    public void startOpensTheMessageListWithItsEmptyView() throws IOException {
        Application device = AppHost.device();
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

        View root = screen.getWindow().getDecorView();
        List<String> text = new ArrayList<>();
        visibleText(root, text);
        System.out.println("start: " + screen.getClass().getName() + " shows " + text);
        File png = new File("target", "start.png");
        writePng(root, png);
        System.out.println("start: screen written to " + png.getAbsolutePath());

        assertTrue(screen.getApplication() instanceof MessageApplication);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        assertTrue(text.contains(screen.getString(R.string.no_message)));
        assertEquals("com.ralsadex.messagebox_core", ttvs.core.queried.get(0));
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
