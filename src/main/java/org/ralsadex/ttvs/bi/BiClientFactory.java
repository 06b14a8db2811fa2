/*
 * Builds the connection client for the reporting Api. Each request creates a new BiServiceClient
 * tied to a fixed start action string.
 */
package org.ralsadex.ttvs.bi;

import android.content.Context;
import android.os.Looper;

import com.ralsadex.ttvs.common.api.Api;

import org.ralsadex.ttvs.connection.ClientFactory;
import org.ralsadex.ttvs.connection.ConnectionCallbacks;
import org.ralsadex.ttvs.connection.ConnectionClient;
import org.ralsadex.ttvs.connection.ConnectionFailedListener;
import org.ralsadex.ttvs.connection.ConnectionOptions;

public class BiClientFactory implements ClientFactory<Api.ApiOptions.NoOptions> {

    @Override
    public ConnectionClient createClient(Api.ApiOptions.NoOptions options, Context context, Looper looper,
                                         ConnectionOptions connectionOptions, ConnectionCallbacks callbacks,
                                         ConnectionFailedListener onConnectionFailedListener) {
        // The callbacks and failure listener are passed through so the client's connection events
        // reach whoever created them, such as ConnectionManager's relays.
        return new BiServiceClient(context, callbacks, onConnectionFailedListener, "com.ralsadex.ttvs.bi.services.START");
    }
}
