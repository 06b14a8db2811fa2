/*
 * Robolectric tests of the XmppManager push job against a PushServer. The DS URL goes into a
 * system property that UrlConst.initUrl reads, and then the singleton manager is initialised with
 * a message listener and connected. Each test polls real time until the background connection
 * reaches the expected state. tearDown disconnects the singleton because it outlives each test,
 * and then stops the server.
 */
package com.ralsadex.messagebox_core.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemProperties;

import com.ralsadex.messagebox_core.api.UrlConst;
import com.ralsadex.messagebox_core.bean.MessageBean;
import com.ralsadex.messagebox_core.bean.XmppState;
import com.ralsadex.messagebox_core.dispatch.MessageConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.push.PushServer;

/** The push job: DS request, XMPP login, config, a pushed message to the listener, its ack to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XmppManagerTest {

    private PushServer server;

    @After
    public void tearDown() {
        XmppManager.getInstance().disconnect();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void connectsReceivesAndAcknowledges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server is configured to hand out beattim 45, which the client must save after login.
        server = new PushServer().config("beattim", "45").start();
        // The property must be set before initUrl, or the manager would resolve a different DS
        // address.
        SystemProperties.set("persist.sys.msgbox.url.ds", server.dsBaseUrl());
        UrlConst.initUrl(app);
        LinkedBlockingQueue<MessageBean> received = new LinkedBlockingQueue<>();

        XmppManager manager = XmppManager.getInstance();
        manager.init(app, received::add);
        manager.connect();

        waitFor(manager::isConnected);
        // The first DS request body must carry "func":"as".
        assertTrue(server.dsRequests.get(0).contains("\"func\":\"as\""));
        assertTrue(XmppState.getInstance().getLoginState());
        waitFor(() -> MessageConfig.getInstance().getBeatTime(app) == 45);

        // One push is expected to count 1. Its description includes angle brackets, which must
        // reach the listener unchanged.
        assertEquals(1, server.push("text", "id", "m1", "validfrom", "1700000000000", "validto", "4100000000000",
                "source.title", "Hello", "source.desc", "First <message>", "source.open_type", "none"));
        // Waits up to 10 s; a null result would fail on the next line.
        MessageBean message = received.poll(10, TimeUnit.SECONDS);
        assertEquals("m1", message.getMsgid());
        assertEquals("text", message.getType());
        assertEquals("Hello", message.getSourceList().get(0).getTitle());
        assertEquals("First <message>", message.getSourceList().get(0).getDesc());

        // Queuing the report for m1 must end with the server recording an acknowledgement for it.
        manager.queueReport("m1");
        waitFor(() -> server.acks().contains("m1"));
    }

    @Test
    public void reconnectsAfterTheLinkDropsAsConfigured() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The reconnect interval is configured as "1/600", and the test waits until the client has
        // stored it.
        server = new PushServer().config("reconnectinterval", "1/600").start();
        SystemProperties.set("persist.sys.msgbox.url.ds", server.dsBaseUrl());
        UrlConst.initUrl(app);
        XmppManager manager = XmppManager.getInstance();
        manager.init(app, message -> { });
        manager.connect();
        waitFor(() -> manager.isConnected() && "1/600".equals(MessageConfig.getInstance().getReconnectInterval(app)));

        // After every connection is dropped, the client must make a second DS request and log in
        // again.
        server.dropAll();

        waitFor(() -> server.dsRequests.size() == 2 && manager.isConnected());
        // Only one client is logged in after the reconnect, not two.
        assertEquals(1, server.loggedIn().size());
    }

    /**
     * Polls every 50 ms for up to 10 s. It does not run the main looper, so it relies on work done
     * on background threads.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
