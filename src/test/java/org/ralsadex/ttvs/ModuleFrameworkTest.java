/*
 * Checks what the module framework does with the module info it gets from the TTVS core app. When
 * the info says enable, disableServices turns off the listed service and provider as well as
 * LocalCompactReceiver. When there is no info, init starts the service with its boot scene and
 * registers receivers. When the app is absent, no info comes back, and a broadcast reaches a
 * listener registered with BroadcastManager. setUp resets process-wide singletons through
 * ProcessState so each test starts from the state at process start.
 */
package org.ralsadex.ttvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralsadex.ttvs.connection.ServiceManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.OtherApps;
import standin.ProcessState;

/** Module info from the TTVS core app, disabling/starting the module's components, broadcast dispatch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleFrameworkTest {

    private static final String MODULE = "com.ralsadex.messagebox_core";
    private static final String SERVICE = "com.ralsadex.messagebox_core.service.MessageService";
    private static final String PROVIDER = "com.ralsadex.messagebox_core.provider.MessageProvider";
    /**
     * Serves both as an action init registers and as the broadcast sent in the last test.
     */
    private static final String DIALOG_ACTION = "com.ralsadex.messagebox.dialog";

    private Application app;
    private PackageManager pm;

    @Before
    public void setUp() {
        // Must run before getting the new application, since the singletons still hold the
        // previous test's objects.
        ProcessState.reset();
        app = RuntimeEnvironment.getApplication();
        pm = app.getPackageManager();
    }

    /**
     * Idling the main looper lets the bind and the callback run; exactly one answer is required,
     * and a null bundle still counts as that answer.
     */
    private Bundle askModuleInfo() {
        List<Bundle> answers = new ArrayList<>();
        ServiceManager.getInstance().getModuleInfo(app, MODULE, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void moduleEnabledInTtvsDisablesServiceAndProvider() {
        // The core service is given module info with enable true for MODULE, so the framework sees
        // the module as run by TTVS.
        OtherApps.Ttvs ttvs = OtherApps.installTtvs(app, 100000);
        Bundle info = new Bundle();
        info.putBoolean("enable", true);
        ttvs.core.setModuleInfo(MODULE, info);
        // As an earlier start, when TTVS did not run the module, left them.
        pm.setComponentEnabledSetting(new ComponentName(app, SERVICE), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        pm.setComponentEnabledSetting(new ComponentName(app, PROVIDER), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);

        Bundle answer = askModuleInfo();
        assertTrue(answer.getBoolean("enable"));
        // The core service records each module name it was asked about; here exactly one.
        assertEquals(Collections.singletonList(MODULE), ttvs.core.queried);

        // PROVIDER has an empty boot scene; the asserts show LocalCompactReceiver ends up disabled
        // too, although it is not listed.
        CompactApi.getInstance().disableServices(app, Arrays.asList(
                new CompactServiceConfig(SERVICE, "BOOT_COMPLETE"), new CompactServiceConfig(PROVIDER, "")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(app, SERVICE)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(app, PROVIDER)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, LocalCompactReceiver.class.getName())));
    }

    @Test
    public void moduleNotEnabledRegistersReceiversAndStartsServiceOnBoot() {
        OtherApps.installTtvs(app, 100000);
        // TTVS is installed but holds no info for MODULE, so the answer is null.
        assertNull(askModuleInfo());

        CompactApi.getInstance().init(app, Arrays.asList(DIALOG_ACTION, "com.ralsadex.messagebox.get_configuration"),
                Collections.singletonList(new CompactServiceConfig(SERVICE, "BOOT_COMPLETE")));
        // Lets the work init posts, the service start and the receiver registration, run before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = null;
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (intent.getComponent() != null && SERVICE.equals(intent.getComponent().getClassName())) started = intent;
        }
        assertEquals("BOOT_COMPLETE", started.getStringExtra("boot_scene"));
        boolean actions = false;
        boolean packages = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // One filter must hold both DIALOG_ACTION and the connectivity action, though only
            // DIALOG_ACTION and get_configuration were passed to init; PACKAGE_ADDED may be on any
            // receiver.
            actions |= wrapper.getIntentFilter().hasAction(DIALOG_ACTION)
                    && wrapper.getIntentFilter().hasAction("android.net.conn.CONNECTIVITY_CHANGE");
            packages |= wrapper.getIntentFilter().hasAction("android.intent.action.PACKAGE_ADDED");
        }
        assertTrue(actions);
        assertTrue(packages);
    }

    @Test
    public void noTtvsAppAnswersNoModuleInfo() {
        OtherApps.markTtvsAbsent(app);
        assertNull(askModuleInfo());
    }

    @Test
    public void broadcastReachesRegisteredListener() throws Exception {
        CompactApi.getInstance().init(app, Collections.singletonList(DIALOG_ACTION), Collections.emptyList());
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> received = new ArrayList<>();
        BroadcastManager.getInstance().register(Collections.singletonList(DIALOG_ACTION), (context, intent) -> received.add(intent));

        // Delivery takes three idles in this order: the main looper runs the receiver, the work
        // handler's looper runs the hand-off, and the main looper again runs anything posted back.
        app.sendBroadcast(new Intent(DIALOG_ACTION).putExtra("msgId", "42"));
        shadowOf(Looper.getMainLooper()).idle();
        // workHandler is read by reflection because the test has no other access to its looper.
        Field work = BroadcastManager.class.getDeclaredField("workHandler");
        work.setAccessible(true);
        shadowOf(((Handler) work.get(BroadcastManager.getInstance())).getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("42", received.get(0).getStringExtra("msgId"));
    }
}
