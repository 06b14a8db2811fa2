package com.ralsadex.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.OtherApps;
import standin.ProcessState;
import system.property.SystemPropertyUtil;

/**
 * The host's part of a run, for the start and the tests (classes annotated
 * {@code @LazyApplication(LazyLoad.ON)}): first what the TV holds before the app starts (the other
 * apps' stand-ins registered with Robolectric, the system properties that point the servers at this
 * machine), then the app started as Android starts it: Robolectric creates MessageApplication from
 * the manifest on first use, and the launcher intent opens the activity that the manifest names for
 * MAIN/LAUNCHER.
 */
public final class AppHost {

    public static final String UPDATE_URL = "persist.sys.msgbox.url.update";
    public static final String DS_URL = "persist.sys.msgbox.url.ds";

    private AppHost() {
    }

    /**
     * A fresh process (the singletons a new process starts without) and an Application over
     * Robolectric's system context, to register the other apps with before the app exists.
     */
    public static Application device() {
        ProcessState.reset();
        ReflectionHelpers.setStaticField(com.ralsadex.messagebox.activity.MessageManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(org.litepal.LitePal.class, "helper", null);
        com.ralsadex.messagebox.util.AppManager.browserPackage = null;
        ReflectionHelpers.setStaticField(dashboard.ext.DashboardExtManager.class, "instance", null);
        ReflectionHelpers.setStaticField(dashboard.ext.DashboardExtManager.class, "service", null);
        Context system = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
        Application device = new Application();
        ReflectionHelpers.callInstanceMethod(Application.class, device, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, system));
        return device;
    }

    public static void setProperty(String key, String value) {
        SystemPropertyUtil.set(key, value);
    }

    /** Starts the app by its MAIN/LAUNCHER intent and returns the launched activity, resumed. */
    public static ActivityController<? extends Activity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        assertEquals("one launcher activity", 1, found.size());
        intent.setClassName(app, found.get(0).activityInfo.name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
        idle();
        return controller;
    }

    /** Opens the activity an intent the app started names, as the system would. */
    public static <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /** The next activity the app asked to start. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work threads and servers answer meanwhile). */
    public static void idleUntil(BooleanSupplier condition) {
        // Robolectric's clock stands still while the looper idles: count real waits instead.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            idle();
            sleep(20);
        }
    }

    /** Lets answers that are under way arrive: the main looper runs for half a second of real time. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            idle();
            sleep(50);
        }
    }

    /**
     * Lets a second pass as on a TV. The list times its key gap and its selection with the wall
     * clock and its retries with the looper's clock: here the looper's clock keeps pace with the wall clock.
     */
    public static void runForASecond() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(50);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
