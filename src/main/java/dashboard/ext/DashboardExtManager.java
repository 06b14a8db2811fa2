/*
 * Keeps one process-wide connection to an external dashboard message service and lets callers
 * build calls that are sent over it. A caller gets a DashboardCall from newCall, optionally sets
 * timeout and target package, converts it with asQuery, asService or asActivity, and calls insert,
 * which ends in send. When the binder interface is present, send dispatches at once; otherwise it
 * stores the call in pendingCalls and posts message 1, whose handler rebinds. After
 * onServiceConnected, message 2 is posted a second later and replays every stored call through
 * dispatch, then empties the map. Both steps run on the main looper.
 */
package dashboard.ext;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Binds to the dashboard message service and forwards calls to it,
 * queueing them while the service is not connected.
 */
public final class DashboardExtManager {

    /**
     * Created lazily by getInstance; service is static and null whenever the binder is not
     * connected, which is what send tests.
     */
    private static DashboardExtManager instance;
    private static IMessagesService service;

    private String packageName = "";

    /**
     * Calls queued while disconnected, keyed by the hash codes of name and message joined as text;
     * created on first need and cleared after each replay.
     */
    private HashMap<String, PendingCall> pendingCalls;
    /**
     * Held weakly so the singleton does not keep the Context alive; rebinding uses whatever the
     * reference still yields.
     */
    private WeakReference<Context> contextRef;
    // set while a rebind has been requested and the service is not connected yet
    private boolean bound;

    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1: {
                    // Dropping other queued rebind requests collapses several sends made while
                    // disconnected into one bind attempt.
                    handler.removeMessages(1);
                    // Marks a rebind in progress so a disconnect before connection triggers
                    // another rebind; onServiceConnected clears it.
                    bound = true;
                    bindService(contextRef.get(), connection);
                } break;
                case 2:
                    handler.removeMessages(2);
                    if (pendingCalls != null) {
                        PendingCall pendingCall;
                        for (String key: pendingCalls.keySet()) {
                            pendingCall = pendingCalls.get(key);
                            if (pendingCall != null) {
                                try {
                                    // The caller package is always this manager's own; the stored
                                    // packageName field holds the target package.
                                    dispatch(packageName,
                                            pendingCall.packageName,
                                            pendingCall.callType,
                                            pendingCall.tag,
                                            pendingCall.key,
                                            pendingCall.startTime,
                                            pendingCall.endTime,
                                            pendingCall.actionType,
                                            pendingCall.intent,
                                            pendingCall.callback);
                                } catch (Exception e) {
                                    // A failing call is logged and the loop continues, so one bad
                                    // call does not block the rest.
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Cleared after the loop, including calls whose dispatch threw, so nothing
                        // is retried.
                        pendingCalls.clear();
                    }
                    break;
            }
            return false;
        }
    });

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service_) {
            // connected
            service = IMessagesService.MessagesServiceStub.asInterface(service_);
            // Replay runs one second after connection rather than inside this callback; any
            // duplicate message 2 is removed when it runs.
            handler.sendEmptyMessageDelayed(2, 1000);
            if (bound) bound = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // disconnected
            if (bound) {
                // Only a disconnect while a rebind is pending schedules another; a disconnect
                // after a completed connection leaves service null until the next send.
                handler.sendEmptyMessage(1);
            }
            service = null;
        }
    };

    /**
     * Snapshot of a send made while disconnected; packageName holds the target package, since
     * replay supplies the caller package itself.
     */
    static class PendingCall {
        String packageName;
        String tag;
        String key;
        long startTime;
        long endTime;
        int callType;
        Intent intent;
        ActionType actionType;
        MessageOptionCallback callback;

        public PendingCall(final String packageName, final String targetPackageName, int callType, final String tag, final String key, final long startTime, final long endTime, ActionType actionType, Intent intent, MessageOptionCallback callback) {
            this.packageName = targetPackageName;
            this.callType = callType;
            this.tag = tag;
            this.key = key;
            this.startTime = startTime;
            this.endTime = endTime;
            this.actionType = actionType;
            this.intent = intent;
            this.callback = callback;
        }
    }

    /**
     * Call kind 7, forwarding an action type and intent; startTime becomes the delay and endTime
     * the timeout.
     */
    public class ActivityCall extends DashboardCall {

        int kind = 7;
        ActionType actionType;
        Intent intent;

        public ActivityCall(String name, String message, long startTime, long endTime, ActionType actionType, Intent intent) {
            super(name, message, startTime);
            this.actionType = actionType;
            this.intent = intent;
            this.timeout = endTime;
        }

        public void insert(MessageOptionCallback callback) throws RemoteException {
            super.send(this.kind, this.actionType, this.intent, callback);
        }
    }

    /**
     * Call kind 1, sent with no action type or intent.
     */
    public class QueryCall extends DashboardCall {
        int kind = 1;

        public QueryCall(String name, String message, long startTime, long endTime) {
            super(name, message, startTime);
            this.timeout = endTime;
        }

        public void insert(MessageOptionCallback callback) throws RemoteException {
            super.send(this.kind, null, null, callback);
        }
    }

    /**
     * Call kind 3, forwarding an action type and intent like ActivityCall.
     */
    public class ServiceCall extends DashboardCall {

        int kind = 3;
        ActionType actionType;
        Intent intent;

        public ServiceCall(String name, String message, long startTime, long endTime, ActionType actionType, Intent intent) {
            super(name, message, startTime);
            this.actionType = actionType;
            this.intent = intent;
            this.timeout = endTime;
        }

        public void insert(MessageOptionCallback callback) throws RemoteException {
            super.send(this.kind, this.actionType, this.intent, callback);
        }

    }

    /**
     * Mutable builder for one message: setters return this for chaining, and the as methods copy
     * its state into a typed call.
     */
    public class DashboardCall {

        String name;
        String message;
        long delay;
        long timeout;
        String packageName;

        public DashboardCall(String name, String message, long delay) {
            this.name = name;
            this.message = message;
            this.delay = delay;
        }

        /**
         * The conversion copies name, message, delay, timeout and the target package name.
         */
        public ServiceCall asService(ActionType actionType, Intent intent) {
            ServiceCall call;
            call = new ServiceCall(this.name, this.message, this.delay, this.timeout, actionType, intent);
            call.packageName = this.packageName;
            return call;
        }

        public QueryCall asQuery() {
            QueryCall call;
            call = new QueryCall(this.name, this.message, this.delay, this.timeout);
            call.packageName = this.packageName;
            return call;
        }

        public ActivityCall asActivity(ActionType actionType, Intent intent) {
            ActivityCall call;
            call = new ActivityCall(this.name, this.message, this.delay, this.timeout, actionType, intent);
            call.packageName = this.packageName;
            return call;
        }

        public void send(int kind, ActionType actionType, Intent intent, MessageOptionCallback callback) throws RemoteException {
            if (service != null) {
                dispatch(DashboardExtManager.this.packageName, this.packageName, kind, this.name, this.message, this.delay, this.timeout, actionType, intent, callback);
                return;
            }

            if (pendingCalls == null) {
                pendingCalls = new HashMap<>();
            }

            // Key example: name "a" (hash 97) and message "b" (hash 98) give "9798"; a later call
            // with the same name and message replaces the earlier one.
            pendingCalls.put((name.hashCode() + "" + message.hashCode()),
                    new PendingCall(DashboardExtManager.this.packageName, this.packageName, kind, name, message, delay, timeout, actionType, intent, callback));

            // Requests a rebind on the main thread; the call itself is replayed only after the
            // service connects.
            handler.sendEmptyMessage(1);
            Log.e("DashboardExtManager", "DashboardExtManager don't initialized, or initialize fail, restarting");
        }

        public DashboardCall setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public DashboardCall setPackageName(String pkgName) {
            this.packageName = pkgName;
            return this;
        }

    }

    private DashboardExtManager(@NonNull Context context) {
        init(context, context.getPackageName());
    }

    /**
     * Double-checked creation: the first caller's context supplies the package name and binding,
     * and later contexts are ignored.
     */
    public static DashboardExtManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DashboardExtManager.class) {
                if (instance == null) {
                    instance = new DashboardExtManager(context);
                }
            }
        }
        return instance;
    }

    private void init(@NonNull Context context, @NonNull String pkgName) {
        this.packageName = pkgName;
        this.contextRef = new WeakReference<>(context);
        // Binding is asynchronous, so the service is usually still null right after construction
        // and the first calls get queued.
        bindService(contextRef.get(), connection);
    }

    private void bindService(Context context, ServiceConnection connection) {
        Intent intent = new Intent();
        intent.setAction("com.ralsadex.dashboard.extservice.MessageExtService");
        intent.setPackage("com.ralsadex.dashboard");

        // From API 26 a background start must use startForegroundService; binding with
        // BIND_AUTO_CREATE follows either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }


    // -------------------------------------------------------------------------------------------------
    // api interface's
    // -------------------------------------------------------------------------------------------------

    public DashboardCall newCall(String name, String message, long delay) {
        return new DashboardCall(name, message, delay);
    }

    /**
     * Requires a connected service; the action type is sent as its string value, or null when
     * absent.
     */
    public void dispatch(String packageName, String targetPackageName, int kind, String name, String message, long delay, long timeout, ActionType actionType, Intent intent, MessageOptionCallback callback) throws RemoteException {
        if (actionType != null) {
            service.sendMessage(packageName, targetPackageName, kind, name,
                    message, delay, timeout, actionType.getValues(), intent, callback);
        } else {
            service.sendMessage(packageName, targetPackageName, kind, name,
                    message, delay, timeout, null, intent, callback);
        }
    }

}
