/*
 * Keeps one XMPP push session per process, together with the retry and heartbeat state around it.
 * init must run before connect: doConnect reads the stored context and adds the connection
 * listener that init creates. connect, reconnect, disconnect, queryCategories and report flushing
 * all run on the single worker thread, so pendingReconnect, heartbeat and both counters are only
 * touched there. connection and lastReceived are volatile because isConnected and the Smack packet
 * listener use them from other threads.
 */
package com.ralsadex.messagebox_core.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.api.XmppApi;
import com.ralsadex.messagebox_core.bean.DsWebBean;
import com.ralsadex.messagebox_core.bean.XmppState;
import com.ralsadex.messagebox_core.dispatch.AppUtils;
import com.ralsadex.messagebox_core.dispatch.DataReporter;
import com.ralsadex.messagebox_core.dispatch.DeviceInfo;
import com.ralsadex.messagebox_core.dispatch.Logger;
import com.ralsadex.messagebox_core.dispatch.MessageConfig;
import com.ralsadex.messagebox_core.listener.MessageListener;
import com.ralsadex.messagebox_core.xmpp.IQ.AppStatusIQ;
import com.ralsadex.messagebox_core.xmpp.IQ.DeviceInfoIQ;
import com.ralsadex.messagebox_core.xmpp.IQ.GetCategorysIQ;
import com.ralsadex.messagebox_core.xmpp.IQ.ReportMsgIQ;
import com.ralsadex.messagebox_core.xmpp.IQ.UpdateIQ;
import com.ralsadex.messagebox_core.xmpp.IQ.UserInfoIQ;
import com.ralsadex.messagebox_core.xmpp.IQProvider.AuthInfoIQProvider;
import com.ralsadex.messagebox_core.xmpp.IQProvider.GetCategorysIQProvider;
import com.ralsadex.messagebox_core.xmpp.IQProvider.PushMessageExtensionProvider;
import com.ralsadex.messagebox_core.xmpp.IQProvider.ReportMsgIQProvider;
import com.ralsadex.messagebox_core.xmpp.IQProvider.ThirdMessageIQProvider;
import com.ralsadex.messagebox_core.xmpp.IQProvider.UpdateIQProvider;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * The XMPP push client. Asks the DS (XmppApi) for the access server, logs in there with Smack,
 * registers the IQ and extension providers (pushed messages and config go to PushIqHandler, the
 * other replies to IqResponseHandler), sends device info, app status, the auth query and the config
 * request, acknowledges messages (ReportMsgIQ) and keeps the link alive: Smack's whitespace
 * keep-alive every beat time, plus a heartbeat IQ whose reply is awaited for the idle time when
 * the server replies to heartbeats. A lost link is retried after the reconnect intervals
 * ("70/120/300": seconds before the 1st, 2nd and every later try). All network work runs on one
 * worker thread.
 */
public class XmppManager {

    /**
     * The XMPP resource given at login; it becomes the last part of the full JID.
     */
    private static final String RESOURCE = "messagebox";
    /**
     * One namespace covers the pushed-message extension, the report reply and the third-party
     * message reply, so the three registrations stay aligned.
     */
    private static final String NS_MESSAGE = "tcl:messagepush:message";

    private static XmppManager instance;

    /**
     * A single thread runs tasks one at a time in submission order, which is what makes the
     * unsynchronized fields below consistent. As a daemon thread, it does not hold the process
     * open.
     */
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "xmpp-manager");
        t.setDaemon(true);
        return t;
    });
    /**
     * Message ids waiting to be acknowledged. Ids are added from any thread and drained only by
     * flushReports. An id stays at the head until its send succeeds.
     */
    private final ConcurrentLinkedQueue<String> reports = new ConcurrentLinkedQueue<>();

    private Context context;
    private XmppConnectionListener connectionListener;
    /**
     * Set only after a successful login and cleared first in closeConnection, so isConnected never
     * sees a half-built link.
     */
    private volatile XMPPConnection connection;
    /**
     * The scheduled doConnect, set by a delayed reconnect or a failed attempt and cleared by
     * cancelPending.
     */
    private ScheduledFuture<?> pendingReconnect;
    private ScheduledFuture<?> heartbeat;
    /**
     * Index into the reconnect intervals. It grows with each scheduled try and returns to 0 after
     * a login.
     */
    private int reconnectTries;
    /**
     * Counts every attempt, failed or not; it is never reset and is published to XmppState.
     */
    private int connectTimes;
    /**
     * Time of the last stanza of any kind, used by the heartbeat as the start of the idle period.
     */
    private volatile long lastReceived;

    public static synchronized XmppManager getInstance() {
        if (instance == null) {
            instance = new XmppManager();
        }
        return instance;
    }

    private XmppManager() {
    }

    /**
     * Registers the providers that turn the server's stanzas into calls on the listener. The auth
     * reply is a "query", and Smack parses query/jabber:iq:auth itself, so AuthInfoIQProvider goes
     * under the auth namespace of UserInfoIQ.
     */
    public void init(Context context, MessageListener listener) {
        // Stores the application context so the singleton does not hold an Activity. The given
        // context is kept only when no application context is returned.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PushIqHandler pushIqHandler = new PushIqHandler(this.context, listener);
        IqResponseHandler responseHandler = new IqResponseHandler(this.context);
        connectionListener = new XmppConnectionListener(this, this.context);

        // Parsers must be registered before connecting; a stanza that arrives earlier would not be
        // turned into these IQ and extension types.
        ProviderManager pm = ProviderManager.getInstance();
        pm.addExtensionProvider("pushmessage", NS_MESSAGE, new PushMessageExtensionProvider(this.context, pushIqHandler));
        pm.addIQProvider("update", "tcl:messagepush:config", new UpdateIQProvider(pushIqHandler));
        pm.addIQProvider("getcategorys", "tcl:messagepush:category", new GetCategorysIQProvider(responseHandler));
        pm.addIQProvider("query", "tcl:messagepush:auth", new AuthInfoIQProvider(responseHandler));
        // reportmsg and thirdmsg share the message namespace and differ only by element name, and
        // both replies go to the response handler.
        pm.addIQProvider("reportmsg", NS_MESSAGE, new ReportMsgIQProvider(responseHandler));
        pm.addIQProvider("thirdmsg", NS_MESSAGE, new ThirdMessageIQProvider(responseHandler));
    }

    /** Connected and logged in. */
    public boolean isConnected() {
        // Reads the volatile field once, so all three checks test the same connection.
        XMPPConnection conn = connection;
        return conn != null && conn.isConnected() && conn.isAuthenticated();
    }

    public void connect() {
        // Returns at once; the DS request, connect and login happen on the worker.
        worker.execute(this::doConnect);
    }

    /**
     * Drops the current link and connects again: at once, or with {@code delayed} after the next
     * reconnect interval.
     */
    public void reconnect(boolean delayed) {
        // An immediate reconnect always goes ahead, replacing any waiting try. Only a delayed one
        // yields to a try that is already scheduled.
        worker.execute(() -> {
            if (delayed && pendingReconnect != null && !pendingReconnect.isDone()) {
                // a try is already waiting (the reader and the writer both report a lost link)
                return;
            }
            // The waiting try and the heartbeat are cancelled before the link closes, so neither
            // fires against the connection being replaced.
            cancelPending();
            closeConnection();
            if (!delayed) {
                doConnect();
                return;
            }
            // With intervals "70/120/300", the first delayed reconnect waits 70 s, the second 120
            // s, and every later one 300 s, until a login resets the count.
            int delay = nextReconnectDelay();
            XmppState.getInstance().setCurrentState(context.getString(R.string.reconnect) + " in " + delay + "s");
            pendingReconnect = worker.schedule(this::doConnect, delay, TimeUnit.SECONDS);
        });
    }

    public void disconnect() {
        worker.execute(() -> {
            cancelPending();
            closeConnection();
        });
    }

    /** Acknowledges a received message to the server; kept until it can be sent. One without an id gets none. */
    public void queueReport(String msgid) {
        if (msgid == null) {
            return;
        }
        reports.add(msgid);
        // Sends at once when logged in. Otherwise the id waits for the flushReports that doConnect
        // runs after the next login.
        worker.execute(this::flushReports);
    }

    /**
     * The server's answer to the user-info query: an error means the session was not accepted, so
     * it is dropped and tried again later.
     */
    public void onAuthResult(UserInfoIQ userInfoIq) {
        Logger.debug("onAuthResult type:" + userInfoIq.getType() + ",user:" + userInfoIq.getUsername());
        // Runs on the caller's thread, but the retry itself is posted to the worker, with the next
        // interval as its delay.
        if (userInfoIq.getType() == IQ.Type.ERROR) {
            XmppState.getInstance().setLogined(context, false);
            XmppState.getInstance().setCurrentState(context.getString(R.string.unlogined) + "," + userInfoIq.getError());
            reconnect(true);
        } else {
            XmppState.getInstance().setCurrentState(context.getString(R.string.logined) + "," + userInfoIq.getUsername());
        }
    }

    public void queryCategories() {
        worker.execute(() -> {
            GetCategorysIQ iq = new GetCategorysIQ();
            iq.setType(IQ.Type.GET);
            send(iq);
        });
    }

    private void doConnect() {
        // Makes duplicate connect calls and stray scheduled tries harmless while a session is up.
        if (isConnected()) {
            return;
        }
        // Clears any waiting try, heartbeat and stale connection left from an earlier link before
        // building a new one.
        cancelPending();
        closeConnection();
        connectTimes++;
        XmppState.getInstance().setConnectTimes(context, connectTimes);
        XMPPConnection conn = null;
        try {
            // Blocks the worker until the DS answers. An error or empty reply throws and lands in
            // the catch below, which schedules the next try.
            DsWebBean ds = new XmppApi(context).build().blockingFirst();
            Logger.debug("DS answered " + ds.getIp() + ":" + ds.getPort());
            XmppState.getInstance().setAs(context, ds.getIp(), ds.getPort());

            ConnectionConfiguration config = new ConnectionConfiguration(ds.getIp(), ds.getPort());
            // Smack's own reconnection is off because this class retries by itself. With SASL off,
            // login uses the older jabber:iq:auth exchange.
            config.setReconnectionAllowed(false);
            config.setSASLAuthenticationEnabled(false);
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            config.setCompressionEnabled(false);
            config.setRosterLoadedAtLogin(false);
            // A global Smack setting that must be applied before the connection is created. A beat
            // time of 30 s becomes 30000 ms.
            SmackConfiguration.setKeepAliveInterval(MessageConfig.getInstance().getBeatTime(context) * 1000);

            conn = new XMPPConnection(config);
            conn.connect();
            // Added before login, with a filter that accepts every packet, so each incoming stanza
            // counts as activity.
            conn.addPacketListener(packet -> lastReceived = System.currentTimeMillis(), packet -> true);
            conn.login(DeviceInfo.getDeviceId(), DeviceInfo.getMacAddress(), RESOURCE);
            // The listener and the connection field are set only once login has succeeded; a
            // failed login leaves both untouched.
            conn.addConnectionListener(connectionListener);
            connection = conn;
        } catch (Exception e) {
            Logger.error("xmpp connect failed: " + e);
            // Closes a socket that connected but failed at login, so it is not left open.
            if (conn != null && conn.isConnected()) {
                conn.disconnect();
            }
            XmppState.getInstance().setLogined(context, false);
            XmppState.getInstance().setCurrentState(context.getString(R.string.unlogined) + "," + e.getMessage());
            // With no network, no try is scheduled, and a later connect or reconnect call must
            // start the next attempt.
            if (DeviceInfo.isNetworkAvailable(context)) {
                int delay = nextReconnectDelay();
                pendingReconnect = worker.schedule(this::doConnect, delay, TimeUnit.SECONDS);
            }
            return;
        }
        // A successful login resets the retry count, so the next outage starts again at the first
        // interval.
        reconnectTries = 0;
        // Starts the idle clock at login, so the first heartbeat does not measure from an old
        // link.
        lastReceived = System.currentTimeMillis();
        XmppState.getInstance().setLogined(context, true);
        XmppState.getInstance().setCurrentState(context.getString(R.string.logined) + "," + connection.getUser());
        DataReporter.reportLoginSuccess();

        // Login is followed in order by device info, app status, the user-info query (answered
        // through onAuthResult), the config request, the queued acknowledgements and finally the
        // heartbeat chain.
        send(deviceInfo());
        send(appStatus());
        UserInfoIQ userInfo = new UserInfoIQ();
        userInfo.setType(IQ.Type.GET);
        userInfo.addParam("deviceid", DeviceInfo.getDeviceId());
        send(userInfo);
        UpdateIQ update = new UpdateIQ();
        update.setType(IQ.Type.GET);
        send(update);
        flushReports();
        scheduleHeartbeat();
    }

    private DeviceInfoIQ deviceInfo() {
        DeviceInfoIQ iq = new DeviceInfoIQ();
        iq.setType(IQ.Type.SET);
        iq.addParam("deviceid", DeviceInfo.getDeviceId());
        iq.addParam("dnum", DeviceInfo.getDeviceNum(context));
        iq.addParam("huanid", DeviceInfo.getHuanId(context));
        iq.addParam("clientcode", DeviceInfo.getClientCode(context));
        iq.addParam("middleware", DeviceInfo.getMiddlewareClientCode(context));
        iq.addParam("devicemodel", DeviceInfo.getDeviceModel(context));
        iq.addParam("modelnumber", DeviceInfo.getLoggedModelNumber(context));
        iq.addParam("country", DeviceInfo.getCountryCode(context));
        iq.addParam("mac", DeviceInfo.getMacAddress());
        iq.addParam("androidversion", DeviceInfo.getAndroidVersion());
        iq.addParam("softwareversion", DeviceInfo.getSoftwareVersionId());
        iq.addParam("bssid", DeviceInfo.getWifiBssid(context));
        iq.addParam("ssid", DeviceInfo.getWifiSsid(context));
        return iq;
    }

    private AppStatusIQ appStatus() {
        AppStatusIQ iq = new AppStatusIQ();
        iq.setType(IQ.Type.SET);
        iq.addParam("packagename", context.getPackageName());
        iq.addParam("clientversion", "4.10.01");
        // The version name and code are added only when that package is installed; otherwise both
        // parameters are left out.
        PackageInfo app = AppUtils.getPackageInfoOrNull(context, "com.ralsadex.messagebox");
        if (app != null) {
            iq.addParam("versionname", app.versionName);
            iq.addParam("versioncode", String.valueOf(app.versionCode));
        }
        iq.addParam("configversion", MessageConfig.getInstance().getVersion(context));
        iq.addParam("sdk", String.valueOf(Build.VERSION.SDK_INT));
        return iq;
    }

    private void flushReports() {
        String msgid;
        // peek before poll: an id leaves the queue only after its send succeeded. A failed send
        // ends the loop and keeps the id for the next flush.
        while (isConnected() && (msgid = reports.peek()) != null) {
            ReportMsgIQ iq = new ReportMsgIQ();
            iq.setType(IQ.Type.SET);
            iq.addParam("id", msgid);
            if (!send(iq)) {
                return;
            }
            reports.poll();
        }
    }

    /**
     * Returns false, without sending, when there is no open link. An IllegalStateException from
     * sendPacket is logged and also reported as false.
     */
    private boolean send(IQ iq) {
        XMPPConnection conn = connection;
        if (conn == null || !conn.isConnected()) {
            return false;
        }
        try {
            conn.sendPacket(iq);
            return true;
        } catch (IllegalStateException e) {
            Logger.error("send failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Every beat time: when the server replies to heartbeats, a heartbeat IQ is sent, and a link
     * that has brought nothing for longer than the idle time is taken as dead and reconnected.
     */
    private void scheduleHeartbeat() {
        // At least 1 second, so a beat time of zero or less cannot make the task run back to back.
        int beat = Math.max(1, MessageConfig.getInstance().getBeatTime(context));
        heartbeat = worker.schedule(() -> {
            // A dead link ends the chain; the next login's doConnect starts a new one.
            if (!isConnected()) {
                return;
            }
            // When the server does not answer heartbeats, no heartbeat IQ is sent and no idle
            // check is made; only Smack's whitespace keep-alive runs.
            if (MessageConfig.getInstance().isReplyHeart()) {
                long idle = System.currentTimeMillis() - lastReceived;
                // With a read timeout of 90, the limit is 90000 ms; a link silent for 95000 ms is
                // dropped and retried after the next interval.
                if (idle > MessageConfig.getInstance().getReadTimeout() * 1000L) {
                    Logger.debug("heartbeat: nothing received for " + idle + " ms");
                    XmppState.getInstance().setLogined(context, false);
                    reconnect(true);
                    return;
                }
                // An IQ with no child element; returning null makes Smack send a bare iq of type
                // get.
                IQ ping = new IQ() {
                    @Override
                    public String getChildElementXML() {
                        return null;
                    }
                };
                ping.setType(IQ.Type.GET);
                send(ping);
            }
            // Each run schedules the next one, so cancelling the stored future, or any of the
            // return paths above, stops the chain.
            scheduleHeartbeat();
        }, beat, TimeUnit.SECONDS);
    }

    /** Seconds before the next try, from the reconnect intervals; the last one repeats. */
    private int nextReconnectDelay() {
        // An interval string of "70/120/300" splits into three steps; a string without "/" gives
        // one step that always repeats.
        String[] steps = MessageConfig.getInstance().getReconnectInterval(context).split("/");
        // Clamps the index, so with three steps the fourth and later tries all use step 2.
        int i = Math.min(reconnectTries, steps.length - 1);
        reconnectTries++;
        try {
            return Integer.parseInt(steps[i].trim());
        } catch (NumberFormatException e) {
            // A step that is not a number, such as an empty part, falls back to 70 s, and the try
            // count still advances.
            return 70;
        }
    }

    private void cancelPending() {
        if (pendingReconnect != null) {
            // cancel(false) does not interrupt. That matters when doConnect itself is running as
            // this scheduled try: the cancel cannot stop it from finishing.
            pendingReconnect.cancel(false);
            pendingReconnect = null;
        }
        if (heartbeat != null) {
            heartbeat.cancel(false);
            heartbeat = null;
        }
    }

    private void closeConnection() {
        XMPPConnection conn = connection;
        // The field is cleared before teardown, so isConnected and send see no link while the old
        // one closes.
        connection = null;
        if (conn != null) {
            // The listener is removed first, so this deliberate close is not reported to it as a
            // lost link.
            conn.removeConnectionListener(connectionListener);
            if (conn.isConnected()) {
                conn.disconnect();
            }
            XmppState.getInstance().setLogined(context, false);
        }
    }
}
