/*
 * Creates the connection client for one Api. ConnectionManager calls it once per client class and
 * options pair, passing relays that route connection events back to its queues.
 */
package org.ralsadex.ttvs.connection;

import android.content.Context;
import android.os.Looper;

import com.ralsadex.ttvs.common.api.Api;

public interface ClientFactory<O extends Api.ApiOptions> {

    ConnectionClient createClient(O options, Context context, Looper looper,
                        ConnectionOptions connectionOptions,
                        ConnectionCallbacks connectionCallbacks,
                        ConnectionFailedListener onConnectionFailedListener);
}
