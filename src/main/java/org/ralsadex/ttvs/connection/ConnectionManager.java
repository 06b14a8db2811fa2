/*
 * Shares one connection client per API client class and options pair across the process and routes
 * calls through it. execute looks up or builds the client through the Api's factory. It runs the
 * call at once if the client is connected; otherwise it queues the call under the client's key and
 * starts connecting unless an attempt is already under way. Relay objects created with each client
 * carry that key back, so a connection runs the queued calls and a failure or suspension fails
 * them. All map access happens in synchronized instance methods of the single instance.
 */
package org.ralsadex.ttvs.connection;

import android.content.Context;
import android.os.Bundle;

import com.ralsadex.ttvs.common.api.Api;
import com.ralsadex.ttvs.common.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.core.api.result.ConnectionResult;
import task.TaskCompletionSource;

public class ConnectionManager {

    /**
     * Created lazily by getInstance. The first caller's Context is kept for the life of the
     * process, and Contexts passed later are ignored.
     */
    private static ConnectionManager instance;
    private Context context;
    /**
     * One client per key. Entries are never removed, so a client built once is reused for every
     * later call with the same class and options.
     */
    private Map<ClientKey, ConnectionClient> clients = new HashMap<>();
    /**
     * Calls waiting for their key's client to connect. A list is created together with each
     * client, so one exists for every key in clients.
     */
    private Map<ClientKey, List<PendingCall<?>>> pendingCalls = new HashMap<>();

    /**
     * Returns the cached client for the caller's key, or builds one through the Api's factory with
     * the main looper and null connection options. The cast to A is unchecked, so the caller
     * receives whatever type the factory produced.
     */
    @SuppressWarnings("unchecked")
    private synchronized <O extends Api.ApiOptions, A extends ConnectionClient> A getOrCreateClient(ApiClient<O> apiClient) {
        ClientKey key = new ClientKey(apiClient);
        if (clients.containsKey(key)) {
            return (A) clients.get(key);
        }
        ClientFactory factory = apiClient.api.getClientFactory();
        Api.ApiOptions options = apiClient.getOptions();
        ConnectionClient client = factory.createClient(options, context, context.getMainLooper(),
                null, new ConnectionCallbacksRelay(key), new ConnectionFailedRelay(key));

        // Registering the empty list here lets execute call pendingCalls.get(key).add without a
        // null check.
        clients.put(key, client);
        pendingCalls.put(key, new ArrayList<PendingCall<?>>());
        return (A) client;
    }

    private ConnectionManager(Context context) {
        this.context = context;
    }

    /**
     * Static synchronized, so it locks the class, while the instance methods lock the instance.
     */
    public synchronized static ConnectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionManager(context);
        }
        return instance;
    }

    /**
     * Runs each queued call on the connected client, then empties the list. The lock is the same
     * one execute takes, so no call can be queued while the list is drained.
     */
    private synchronized void notifyConnected(ClientKey key, Bundle bundle) {
        List<PendingCall<?>> calls = pendingCalls.get(key);
        if (calls != null) {
            for (PendingCall<?> call : calls) {
                ConnectionClient client = clients.get(key);
                call.dispatch(client);
            }
            // Clearing rather than removing keeps the list in place for the next time the client
            // is not connected.
            calls.clear();
        }
    }

    /**
     * Fails each queued task with an exception carrying the result's error message, then clears
     * the queue. The client stays cached, so the next execute calls connect again if the client is
     * neither connected nor connecting.
     */
    private synchronized void notifyConnectionFailed(ClientKey key, ConnectionResult result) {
        List<PendingCall<?>> calls = pendingCalls.get(key);
        if (calls != null) {
            for (PendingCall<?> call : calls) {
                call.fail(new Exception(result.getErrorMessage()));
            }
            calls.clear();
        }
    }

    /**
     * Suspension is handled like a failure for queued calls; the numeric cause appears only in the
     * exception message.
     */
    private synchronized void notifySuspended(ClientKey key, int code) {
        List<PendingCall<?>> calls = pendingCalls.get(key);
        if (calls != null) {
            for (PendingCall<?> call : calls) {
                call.fail(new Exception("onInstanceSuspended failed, because code = " + code));
            }
            calls.clear();
        }
    }

    /**
     * Entry point for every call. A connected client runs the call directly on the caller's
     * thread. Otherwise the call is queued, and connect is invoked only when no attempt is already
     * in progress, so several callers share one connection attempt.
     */
    @SuppressWarnings("unchecked")
    public synchronized <O extends Api.ApiOptions, R, A extends ConnectionClient> void execute(ApiClient<O> apiClient,
                                                       ApiCall<R, A> call,
                                                       TaskCompletionSource<R> tcs) {
        ConnectionClient client = getOrCreateClient(apiClient);
        boolean isConnecting = client.isConnecting();
        if (client.isConnected()) {
            call.run((A) client, tcs);
        } else {
            // A new key equal to the one used in getOrCreateClient, since ClientKey compares by
            // class and options, not by identity.
            ClientKey key = new ClientKey(apiClient);
            // The cast widens the call's client type to ConnectionClient so it fits the shared
            // queue. dispatch later passes the cached client, which is the same object
            // getOrCreateClient returned.
            pendingCalls.get(key).add(new PendingCall<>((ApiCall<R, ConnectionClient>) call, (TaskCompletionSource<R>) tcs));
            if (!isConnecting) {
                client.connect();
            }
        }
    }

    /**
     * Identity of a shared client: the concrete ApiClient subclass plus its options, compared by
     * value. Two instances of one subclass whose getOptions results are equal share one
     * connection. hashCode is 31 * classHash + optionsHash, using 0 for a null field, which
     * matches equals treating two nulls as equal.
     */
    private static class ClientKey {
        private Class<?> clientClass;
        private Api.ApiOptions options;

        public ClientKey(ApiClient<?> apiClient) {
            this(apiClient.getClass(), apiClient.getOptions());
        }

        public ClientKey(Class<?> clientClass, Api.ApiOptions options) {
            this.clientClass = clientClass;
            this.options = options;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ClientKey clientKey = (ClientKey) o;

            if (clientClass != null ? !clientClass.equals(clientKey.clientClass) : clientKey.clientClass != null)
                return false;
            return options != null ? options.equals(clientKey.options) : clientKey.options == null;
        }

        @Override
        public int hashCode() {
            int result = clientClass != null ? clientClass.hashCode() : 0;
            result = 31 * result + (options != null ? options.hashCode() : 0);
            return result;
        }
    }

    /**
     * A queued call paired with the completion source it must complete. dispatch leaves completion
     * to the call itself, while fail completes it with an exception.
     */
    private static class PendingCall<R> {
        private ApiCall<R, ConnectionClient> callback;
        private TaskCompletionSource<R> resultCallback;

        public PendingCall(ApiCall<R, ConnectionClient> callback, TaskCompletionSource<R> resultCallback) {
            this.callback = callback;
            this.resultCallback = resultCallback;
        }

        public void dispatch(ConnectionClient client) {
            callback.run(client, resultCallback);
        }

        public void fail(Exception ex) {
            resultCallback.setException(ex);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PendingCall that = (PendingCall) o;

            if (callback != null ? !callback.equals(that.callback) : that.callback != null)
                return false;
            return resultCallback != null ? resultCallback.equals(that.resultCallback) : that.resultCallback == null;
        }

        @Override
        public int hashCode() {
            int result = callback != null ? callback.hashCode() : 0;
            result = 31 * result + (resultCallback != null ? resultCallback.hashCode() : 0);
            return result;
        }
    }

    /**
     * Bound to one key, so events from a client reach only that client's queue.
     */
    private class ConnectionCallbacksRelay implements ConnectionCallbacks {
        private ClientKey key;

        public ConnectionCallbacksRelay(ClientKey key) {
            this.key = key;
        }

        @Override
        public void onConnectionSuspended(int i) {
            ConnectionManager.this.notifySuspended(key, i);
        }

        @Override
        public void onConnected(Bundle bundle) {
            ConnectionManager.this.notifyConnected(key, bundle);
        }
    }

    /**
     * Bound to one key, so a failed connection fails only that client's queued calls.
     */
    private class ConnectionFailedRelay implements ConnectionFailedListener {

        private ClientKey key;

        public ConnectionFailedRelay(ClientKey key) {
            this.key = key;
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            ConnectionManager.this.notifyConnectionFailed(key, connectionResult);
        }
    }
}
