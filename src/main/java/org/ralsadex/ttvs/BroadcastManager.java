/*
 * Fans system broadcasts out to in-process listeners keyed by action. init posts receiver
 * registration to the main thread. Both receivers forward each intent with a non-empty action as
 * message 1 to a private HandlerThread. Its handler looks up the listeners and IPC callbacks for
 * that action and posts delivery back to the main thread. listeners and ipcListeners are each
 * guarded by their own monitor, and the context passed to every listener is the one init stored.
 */
package org.ralsadex.ttvs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.ttvs.ipc.IntentCallback;

import org.ralsadex.ttvs.log.TtvsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BroadcastManager {
    /**
     * Maps each action to its listeners. A list is created on the first register for its action
     * and stays in the map even after unregister empties it.
     */
    private final Map<String, List<BroadcastListener>> listeners = new HashMap<>();
    private final Map<String, List<IntentCallback>> ipcListeners = new HashMap<>();
    /**
     * Receiver registration in init and all listener and IPC callbacks run through this
     * main-thread handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Handler workHandler;
    /**
     * Set by init and passed to listeners instead of the receiving context.
     */
    private Context appContext;
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile BroadcastManager instance;

    private BroadcastManager() {
        HandlerThread workThread = new HandlerThread("AndroidBroadcastManager");
        workThread.start();
        workHandler = new BroadcastHandler(workThread.getLooper());
    }

    /**
     * The list is copied under the lock when the Runnable runs, so a register or unregister before
     * then changes who gets the broadcast, and one made during delivery does not disturb the loop.
     */
    private void dispatchToReceivers(List<BroadcastListener> receivers, Context context,Intent intent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<BroadcastListener> snapshot;
                synchronized (listeners) {
                    snapshot = new ArrayList<>(receivers);
                }
                for (BroadcastListener receiver : snapshot) {
                    receiver.onBroadcast(context, intent);
                }
            }
        });
    }

    /**
     * Unlike dispatchToReceivers, this iterates the live list without a copy. A RemoteException
     * from one callback is printed and the remaining callbacks still run.
     */
    private void dispatchToIpc(List<IntentCallback> callbacks, Intent intent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IntentCallback callback : callbacks) {
                    try {
                        callback.onIntent( intent);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    public static BroadcastManager getInstance() {
        // double-check locking
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    instance = new BroadcastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registration happens later on the main thread, so the receivers are not yet active when init
     * returns. Each call registers another pair of receivers, and the connectivity action is
     * always added to the caller's actions.
     */
    public void init(final Context context, final List<String> actions) {
        this.appContext = context;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ActionReceiver receiver = new ActionReceiver();
                IntentFilter filter = new IntentFilter();
                for (String action : actions) {
                    filter.addAction(action);
                }
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // With a null permission and a null scheduler, any sender is accepted and
                // onReceive runs on the main thread.
                context.registerReceiver(receiver, filter,null,null);

                PackageInstallReceiver pkgReceiver = new PackageInstallReceiver();
                IntentFilter pkgFilter = new IntentFilter();
                pkgFilter.addAction("android.intent.action.PACKAGE_ADDED");
                pkgFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                pkgFilter.addAction("android.intent.action.PACKAGE_REPLACED");
                pkgFilter.addAction("android.intent.action.PACKAGE_CHANGED");
                // Package broadcasts carry a package: data URI, so without this scheme the filter
                // would match none of them.
                pkgFilter.addDataScheme("package");
                context.registerReceiver(pkgReceiver, pkgFilter,null,null);

                TtvsLogger.info("AndroidBroadcastManager", "init success." + actions);
            }
        });

    }

    /**
     * Forwards package add, remove, replace and change events into the same message 1 path, so
     * listeners register for them by action name like any other broadcast.
     */
    class PackageInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(context == null || intent == null)return;

            String action = intent.getAction();
            if(TextUtils.isEmpty(action)) return;

            TtvsLogger.info("AndroidBroadcastManager", "PackageInstallReceiver onReceive: " + action);
            workHandler.sendMessage(workHandler.obtainMessage(1, intent));
        }
    }

    /**
     * Unlike PackageInstallReceiver, this does not reject a null context; only the intent and its
     * action are checked.
     */
    class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null)return;

            String action = intent.getAction();
            if(TextUtils.isEmpty(action)) return;

            TtvsLogger.info("AndroidBroadcastManager", "onReceive: " + action);
            workHandler.sendMessage(
                    workHandler.obtainMessage(
                        1, // message type 1
                        intent                                 ));
        }
    }

    /**
     * Adds the listener under every given action, skipping it where the action's list already
     * holds an equal listener.
     */
    public void register(List<String> actions,  BroadcastListener listener) {
        Log.i("AndroidBroadcastManager", "register: " + actions);
        synchronized (listeners) {
            for (String action : actions) {
                List<BroadcastListener> list = listeners.get(action);
              if (list == null) {
                    list = new ArrayList<>();
                    listeners.put(action, list);

                }

                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }
    }

    /**
     * Removes the listener from every action's list; lists left empty stay in the map.
     */
    public void unregister(BroadcastListener listener) {
        Log.i("AndroidBroadcastManager", "unregister: " );
        synchronized (listeners) {
            Set<String> keys = listeners.keySet();
            for (String key : keys) {
                List<BroadcastListener> list = listeners.get(key);
                if(list == null) continue;
                list.remove(listener);
            }

        }
    }

    /**
     * Runs on the work thread and ignores any message code other than 1.
     */
    private final class BroadcastHandler extends Handler {

        public BroadcastHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Intent intent = (Intent) msg.obj;
                // all receivers
                synchronized (listeners) {
                    // Intents whose action has no entry fall through silently. Dispatch only posts
                    // a Runnable, so the map's lock is not held while callbacks run.
                    if (listeners.containsKey(intent.getAction())) {
                        List<BroadcastListener> rcs = listeners.get(intent.getAction());
                        if (rcs != null) {
                            dispatchToReceivers(rcs,appContext, intent);
                        }
                    }
                }

                // IPC callbacks
                synchronized (ipcListeners) {
                    if (ipcListeners.containsKey(intent.getAction())) {
                        List<IntentCallback> callbacks = ipcListeners.get(intent.getAction());
                        if (callbacks != null) {
                            dispatchToIpc(callbacks, intent);
                        }
                    }
                }
            }
        }
    }
}
