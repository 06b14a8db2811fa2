/*
 * Bridges a remote event-manager Binder service to in-process listeners. Clients register (module
 * ID, callback) pairs and broadcast-receiver component names, and these are kept in static lists
 * so they survive reconnection. getService looks the service up lazily, hooks a death recipient,
 * registers one shared Binder callback and replays every stored component name. Incoming events
 * from that callback fan out through callCallbacks to the pairs whose module ID matches. When the
 * service dies, the cached proxy is cleared, listeners are told, and a background thread retries
 * the lookup once a second until it succeeds.
 */
package com.ralsadex.impl.tvsdk;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.ralsadex.dtv.TService;
import com.ralsadex.dtv.event.IEventCallback;
import com.ralsadex.dtv.event.IEventManager;
import com.ralsadex.impl.ITEvent;
import com.ralsadex.tvinput.TEventManager;

import java.util.ArrayList;
import java.util.Iterator;

public class TEventImpl  implements ITEvent {

    private static final String TAG = "TEventImpl";
    private static TEventImpl mEventInst;
    private Context mContext = null;
    /**
     * Registered listeners as (module ID, callback) pairs, guarded by the class lock. One callback
     * may appear under several module IDs, but an identical pair is stored only once.
     */
    private static ArrayList<Pair<Integer, TEventManager.EventCallback>> mClientCallbacks =
                    new ArrayList<Pair<Integer, TEventManager.EventCallback>>();
    /**
     * Cached proxy to the remote service. It is null until the first successful lookup and is
     * reset to null by the death recipient, which is what makes the next getService call
     * reconnect.
     */
    private static IEventManager mEventMgrClient;
    private static ConnectedThread mConnectThread = null;
    /**
     * Broadcast receiver components to re-register with every new connection. Duplicates are not
     * filtered, so adding the same component twice stores it twice.
     */
    private static ArrayList<ComponentName> mComponentNameList = new ArrayList<ComponentName>();

    /**
     * Polls getService until it returns a proxy, sleeping 1000 ms between tries. An exception from
     * the lookup counts as a failed try rather than ending the loop, so the thread exits only once
     * a connection is made.
     */
    private static class ConnectedThread extends Thread {
        public void run() {
            while (true) {
                try {
                    IEventManager eventManagerInstance = getService();
                    if (eventManagerInstance != null) {
                        Log.e(TAG, "add callback success!");
                        break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "ConnectedThread get service fail!" + e.toString());
                }
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    Log.e(TAG, "thread sleep fail!");
                }
            }
        }
    }

    private TEventImpl(Context context) {
        Log.d(TAG, "TVSDK:,on new instance");
        mContext = context;
    }

    /**
     * Returns the single shared instance; the context given on later calls is ignored.
     */
    public static TEventImpl getInstance(Context context) {
        if (mEventInst != null) {
            return mEventInst;
        }

        mEventInst = new TEventImpl(context);
        return mEventInst;
    }

    /**
     * Synchronized on the class so that concurrent callers cannot both perform the lookup and
     * register the shared callback twice. The inner synchronized block re-enters the same lock.
     */
    private static synchronized IEventManager getService() throws RemoteException {
        if (mEventMgrClient != null) {
            return mEventMgrClient;
        }

        IBinder svb = TService.getService("com.ralsadex.dtv.EventManager");
        if (svb == null) {
            Log.e(TAG, "get service from service manager fail");
            return null;
        }
        // Hooked before the proxy is cached, so a death at any later point clears the cache and
        // starts reconnecting.
        svb.linkToDeath(new IBinder.DeathRecipient() {
            public void binderDied() {
                Log.i(TAG, "binderDied");
                mEventMgrClient = null;
                // notify clients that the event server went away, then keep reconnecting
                callCallbacks(11, 65281, 0, 0, null);
                mConnectThread = new ConnectedThread();
                mConnectThread.start();
            }
        }, 0);
        mEventMgrClient = IEventManager.Stub.asInterface(svb);
        if(mEventMgrClient == null)
        {
            Log.w(TAG,"EventManager getService fail because asInterface");
            return null;
        }

        // Only the one static stub is registered remotely; filtering by module ID happens locally
        // in callCallbacks.
        boolean ret = mEventMgrClient.addEventCallback(mEventCallback);

        synchronized (TEventImpl.class) {
            for(ComponentName component : mComponentNameList){
                mEventMgrClient.addBroadcastListener(component);
            }
        }
        // notify clients that the event server is connected
        callCallbacks(11, 65280, 0, 0, null);
        Log.d(TAG, "add callback ret = " + ret + " and eventManagerInstance is " + mEventMgrClient.toString());
        return mEventMgrClient;
    }

    @Override
    public boolean addBroadcastListener(ComponentName broadcastReceiver) {
        if (broadcastReceiver == null) {
            Log.d(TAG, "broadcastReceiver is null");
            return false;
        }
        // Snapshots the current proxy under the lock together with the list update, so the code
        // below can tell whether getService made a fresh connection.
        IEventManager connectedClient;
        synchronized (TEventImpl.class) {
            mComponentNameList.add(broadcastReceiver);
            connectedClient = mEventMgrClient;
        }
        try {
            IEventManager eventManagerInstance = getService();
            if (eventManagerInstance == null) {
                Log.e(TAG, "add callback success!");
                return true;
            }
            // A different proxy means the replay loop in getService already sent this receiver,
            // since it was added to the list first; sending it again would register it twice.
            if (eventManagerInstance != connectedClient) {
                // the lookup has just registered every stored component
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "add callback fail error!" + e.toString());
            return true;
        }

        // Reached only when a proxy was already connected before this call, so connectedClient is
        // non-null here.
        try {
            connectedClient.addBroadcastListener(broadcastReceiver);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Stores the pair first, so it receives events whether or not the service is reachable now. An
     * exact duplicate (same module ID and the same callback object by reference) returns true
     * without adding. When the lookup fails, the result reflects only the local add.
     */
    @Override
    public boolean addEventCallback(int moduleID, TEventManager.EventCallback cb) {
        Log.d(TAG, "addEventCallback start");

        boolean ret;
        synchronized (TEventImpl.class) {
            for (Pair<Integer, TEventManager.EventCallback> client : mClientCallbacks) {
                if (moduleID == client.first && cb == client.second) {
                    Log.d(TAG, "addEventCallback already added moduleID=" + moduleID);
                    return true;
                }
            }
            ret = mClientCallbacks.add(
                            new Pair<Integer, TEventManager.EventCallback>(moduleID, cb));
        }

        try {
            IEventManager eventManagerInstance = getService();
            if (eventManagerInstance != null) {
                Log.e(TAG, "add callback success!");
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "add callback fail error!" + e.toString());
        }
        // Falls back to the retry thread when the service could not be reached, but only while
        // mConnectThread is still null.
        if (mConnectThread == null) {
            mConnectThread = new ConnectedThread();
            mConnectThread.start();
        }

        return ret;
    }

    /**
     * Removes the receiver locally before contacting the service, so it is not replayed on a later
     * reconnect even when this call returns false because the service is unreachable.
     */
    @Override
    public boolean removeBroadcastListener(ComponentName broadcastReceiver) {
        if (broadcastReceiver == null) {
            Log.d(TAG, "broadcastReceiver is null");
            return false;
        }
        synchronized (TEventImpl.class) {
            mComponentNameList.remove(broadcastReceiver);
        }
        IEventManager eventManagerInstance;
        try {
            eventManagerInstance = getService();
            if (eventManagerInstance == null) {
                Log.e(TAG, "get service fail!");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "get service fail error!" + e.toString());
            return false;
        }

        try {
            eventManagerInstance.removeBroadcastListener(broadcastReceiver);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Removes only the first pair that matches both the module ID and the same callback instance,
     * and returns false when none matches. It is purely local; the remote registration is
     * untouched.
     */
    @Override
    public boolean removeEventCallback(int moduleID, TEventManager.EventCallback cb) {
        Log.d(TAG, "removeEventCallback start");
        synchronized (TEventImpl.class) {
            Iterator<Pair<Integer, TEventManager.EventCallback>> iterator =
                            mClientCallbacks.iterator();
            while (iterator.hasNext()) {
                Pair<Integer, TEventManager.EventCallback> client = iterator.next();
                if (moduleID == client.first && cb == client.second) {
                    iterator.remove();
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Iterates over a copy, so a callback that adds or removes listeners while handling an event
     * does not break the loop; the class lock is still held while callbacks run. For example, a
     * pair registered under module 5 gets an event sent for module 5 but not one sent for module
     * 7.
     */
    private static void callCallbacks(int moduleID, int event, int arg1, int arg2, Bundle bundle) {
        synchronized (TEventImpl.class) {
            for (Pair<Integer, TEventManager.EventCallback> client
                    : new ArrayList<Pair<Integer, TEventManager.EventCallback>>(mClientCallbacks)) {
                Log.d(TAG, "in client side, onEvent,type is " + event);
                if (client.first == moduleID) {
                    client.second.onEvent(moduleID, event, arg1, arg2, bundle);
                }
            }
        }
    }

    /**
     * The one Binder stub registered with the service. Every remote event arrives here on a Binder
     * thread and is dispatched locally.
     */
    private static IEventCallback mEventCallback = new IEventCallback.Stub() {
        @Override
        public void onEvent(int moduleID, int event, int arg1, int arg2, Bundle bundle)
                        throws RemoteException {
            callCallbacks(moduleID, event, arg1, arg2, bundle);
        }
    };
}
