/*
 * Robolectric tests of MessageService. Pushed messages are fed to its listener field, and the
 * tests check storage, notifications, popup dialogs and the calls forwarded to the dashboard.
 * Other tests cover held messages, a push without an id, the configuration broadcast and the
 * display rule shouldShow. create() builds the service and keeps its controller so tearDown can
 * destroy it. Private fields and methods are reached by reflection, and static singletons are
 * cleared before every test.
 */
package com.ralsadex.messagebox_core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemProperties;

import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.bean.MessageSourceBean;
import com.ralsadex.messagebox_core.listener.MessageListener;
import com.ralsadex.messagebox_core.provider.MessageProvider;
import com.ralsadex.messagebox_core.push.XmppManager;
import com.ralsadex.messagebox_core.view.MessageBoxDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralsadex.ttvs.BroadcastManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.OtherApps;
import standin.dashboard.MessageExtService;
import standin.push.PushServer;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    /**
     * Each test gets the application of its own Robolectric environment.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PushServer server;
    private ServiceController<MessageService> controller;

    @Before
    public void setUp() throws Exception {
        // per-process singletons of the last test point at its closed database and dashboard binding
        set("org.litepal.LitePal", "helper", null);
        set("dashboard.ext.DashboardExtManager", "instance", null);
        set("dashboard.ext.DashboardExtManager", "service", null);
        set("org.ralsadex.ttvs.BroadcastManager", "instance", null);
    }

    /**
     * Order: the XMPP singleton is disconnected first, then the service is destroyed and the
     * server stopped; each step is skipped when that test did not create the object.
     */
    @After
    public void tearDown() {
        XmppManager.getInstance().disconnect();
        if (controller != null) {
            controller.destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void pushedMessagesAreStoredNotifiedShownAndForwarded() throws Exception {
        // The dashboard records every call it receives, for the forwarding checks below.
        MessageExtService dashboard = OtherApps.installDashboard(app);
        // The provider under this authority is what messageUri queries reach.
        Robolectric.buildContentProvider(MessageProvider.class).create("com.ralsadex.messagebox");
        MessageService service = create();
        // The listener is read from a private field, searched up the class chain.
        MessageListener listener = get(service, "listener");

        // Styles 1, 2 and 4 each must pop up a MessageBoxDialog holding the same message. Style 4
        // is sent as an image, and the looper is idled after each message so the dialog is shown
        // before it is read.
        for (int style : new int[]{1, 2, 4}) {
            listener.onMessage(message("m" + style, style == 4 ? "image" : "text", style, 1));
            shadowOf(Looper.getMainLooper()).idle();
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue("style " + style, shown instanceof MessageBoxDialog && shown.isShowing());
            assertEquals("m" + style, ((MessageBean) get(shown, "messageBean")).getMsgid());
        }

        Cursor rows = app.getContentResolver().query(MessageProvider.messageUri, null, null, null, null);
        // All three messages are stored.
        assertEquals(3, rows.getCount());
        rows.close();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ArrayList<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        // Each message posts a notification titled with its source title.
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("title m1", "title m2", "title m4")));

        // the dashboard binding connects, and the queued calls are flushed a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // One forwarded call per message once the binding has connected.
        assertEquals(3, dashboard.received.size());
        for (MessageExtService.Received call : dashboard.received) {
            // targetPackageName carries the msgid here, as the title and description built by
            // message() show.
            assertEquals("title " + call.targetPackageName, call.name);
            assertEquals("desc " + call.targetPackageName, call.message);
            assertEquals(app.getPackageName(), call.packageName);
            assertTrue(call.callbackAnswered);
            if ("m4".equals(call.targetPackageName)) {
                // an image without an open type goes as an activity call of type broadcast, with its intent
                assertEquals(7, call.kind);
                assertEquals("broadcast", call.actionType);
                assertNotNull(call.intent);
            } else {
                // text without an open type goes as a query
                assertEquals(1, call.kind);
            }
        }
    }

    @Test
    public void imageOpeningWithoutAnUrlOrASourceIsStillStored() throws Exception {
        OtherApps.installDashboard(app);
        Robolectric.buildContentProvider(MessageProvider.class).create("com.ralsadex.messagebox");
        MessageListener listener = get(create(), "listener");
        MessageBean image = message("u1", "image", 4, 1);
        // An image with open type "normal" but no URL, and a text message with no sources at all,
        // must both still be stored (2 rows).
        image.getSourceList().get(0).setOpen_type("normal");
        MessageBean bare = message("u2", "text", 1, 1);
        bare.getSourceList().clear();

        listener.onMessage(image);
        listener.onMessage(bare);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Cursor rows = app.getContentResolver().query(MessageProvider.messageUri, null, null, null, null);
        assertEquals(2, rows.getCount());
        rows.close();
    }

    @Test
    public void messageHeldWhilePlayingIsKeptAndShownByTheNextService() throws Exception {
        // With this package set as the foreground app, the message is held and no dialog appears.
        SystemProperties.set("persist.sys.foregroundapp", "com.ralsadex.waterfall.overseas");
        MessageListener listener = get(create(), "listener");
        listener.onMessage(message("k1", "text", 1, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // After the first service is destroyed and the property cleared, a new service must show
        // the held message k1.
        controller.destroy();

        SystemProperties.set("persist.sys.foregroundapp", "");
        create();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof MessageBoxDialog && shown.isShowing());
        assertEquals("k1", ((MessageBean) get(shown, "messageBean")).getMsgid());
    }

    @Test
    public void pushWithoutAnIdKeepsTheLinkForTheNextMessage() throws Exception {
        server = new PushServer().start();
        SystemProperties.set("persist.sys.msgbox.url.ds", server.dsBaseUrl());
        // This service gets a start command, which makes it connect to the push server set in the
        // property above.
        controller = Robolectric.buildService(MessageService.class, new Intent()).create().startCommand(0, 1);
        waitFor(() -> server.loggedIn().size() == 1);

        // A push without an id must not break the link: the next push is acknowledged, and the
        // single DS request shows no reconnect happened.
        server.push("text", "validfrom", "1700000000000", "validto", "4100000000000", "source.title", "No id");
        assertEquals(1, server.push("text", "id", "after", "validfrom", "1700000000000", "validto", "4100000000000",
                "source.title", "Next"));

        waitFor(() -> server.acks().contains("after"));
        assertEquals(1, server.dsRequests.size());
    }

    @Test
    public void configurationRequestSavesTheModeAndAnswers() throws Exception {
        // BroadcastManager is initialised with the request action before the service is created.
        BroadcastManager.getInstance().init(app, Arrays.asList("com.ralsadex.messagebox.get_configuration"));
        create();
        // A request carrying noDisturbMode=true must be answered by a configuration broadcast with
        // the same value and saved in message_config.
        app.sendBroadcast(new Intent("com.ralsadex.messagebox.get_configuration").putExtra("noDisturbMode", true));
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.ralsadex.messagebox.configuration".equals(i.getAction())));
        Intent answer = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.ralsadex.messagebox.configuration".equals(i.getAction())).findFirst().get();
        assertTrue(answer.getBooleanExtra("noDisturbMode", false));
        assertTrue(app.getSharedPreferences("message_config", Context.MODE_PRIVATE).getBoolean("noDisturbMode", false));
    }

    // ---- display rules (MessageService.shouldShow) ----

    @Test
    public void noDisturbModeHoldsBackAllButWhiteMessages() throws Exception {
        MessageService service = create();
        // commit writes synchronously, so the shouldShow call right after sees the mode.
        app.getSharedPreferences("message_config", Context.MODE_PRIVATE).edit().putBoolean("noDisturbMode", true).commit();
        MessageBean bean = message("n1", "text", 1, 1);
        assertFalse(shouldShow(service, bean));
        // White messages (whiteMsg 1) are shown even in no-disturb mode.
        bean.setWhiteMsg(1);
        assertTrue(shouldShow(service, bean));
    }

    @Test
    public void messageWithoutPopupIsNotShown() throws Exception {
        MessageService service = create();
        // popup 0 is never shown, even with otherwise valid fields.
        assertFalse(shouldShow(service, message("p0", "text", 1, 0)));
    }

    @Test
    public void cartoonNeedsItsOriginalUrl() throws Exception {
        MessageService service = create();
        // A cartoon is hidden until its source has an original URL.
        MessageBean bean = message("c1", "cartoon", 1, 1);
        assertFalse(shouldShow(service, bean));
        bean.getSourceList().get(0).setOriginal_url("http://127.0.0.1/c.gif");
        assertTrue(shouldShow(service, bean));
    }

    @Test
    public void accurateMessageNeedsItsPackageOnTop() throws Exception {
        MessageService service = create();
        MessageBean bean = message("a1", "text", 1, 1);
        // An accurate push for a package that is not on top is held back.
        bean.setPushtype("accurate");
        bean.setAccuratePackage("com.example.target");
        assertFalse(shouldShow(service, bean));
    }

    /**
     * Creates the service without a start command. A second call overwrites the controller, which
     * is why the held-message test destroys the first one itself.
     */
    private MessageService create() {
        controller = Robolectric.buildService(MessageService.class).create();
        return controller.get();
    }

    /**
     * Builds a message that is valid from 1700000000000 to 1900000000000 ms, sized 640x360, with
     * one source titled "title <msgid>", open type none and one button.
     */
    private static MessageBean message(String msgid, String type, int style, int popup) {
        MessageBean bean = new MessageBean();
        bean.setMsgid(msgid);
        bean.setType(type);
        bean.setStyle(style);
        bean.setPopup(popup);
        bean.setWidth(640);
        bean.setHeight(360);
        bean.setValidfrom("1700000000000");
        bean.setValidto("1900000000000");
        MessageSourceBean source = new MessageSourceBean();
        source.setTitle("title " + msgid);
        source.setDesc("desc " + msgid);
        source.setOpen_type("none");
        source.setButton_cnt(1);
        source.setButton_first("{\"text\":\"View\",\"type\":0}");
        bean.setSourceList(new ArrayList<>(Arrays.asList(source)));
        return bean;
    }

    /**
     * Calls the private shouldShow; an exception thrown inside it surfaces wrapped in
     * InvocationTargetException.
     */
    private static boolean shouldShow(MessageService service, MessageBean bean) throws Exception {
        Method m = MessageService.class.getDeclaredMethod("shouldShow", MessageBean.class);
        m.setAccessible(true);
        return (boolean) m.invoke(service, bean);
    }

    /**
     * Like the push test's wait, but it allows 15 s and idles the main looper on every pass so
     * work posted to the main thread runs.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Object owner, String name) throws ReflectiveOperationException {
        Class<?> c = owner.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
                if (c == null) {
                    throw e;
                }
            }
        }
    }

    /**
     * Sets a static field, found by class name, on a null owner.
     */
    private static void set(String className, String field, Object value) throws ReflectiveOperationException {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
