/*
 * Connection client for the reporting service: it binds through the base class with the given
 * action and turns the received binder into the IBIService interface that BiApiClient calls.
 */
package org.ralsadex.ttvs.bi;

import android.content.Context;
import android.os.IBinder;

import org.ralsadex.ttvs.service.BaseServiceClient;
import org.ralsadex.ttvs.connection.ConnectionCallbacks;
import org.ralsadex.ttvs.connection.ConnectionFailedListener;

import report.service.IBIService;

class BiServiceClient extends BaseServiceClient<IBIService> {

    public BiServiceClient(Context context, ConnectionCallbacks callbacks,
                           ConnectionFailedListener onConnectionFailedListener, String action) {
        super(context, callbacks, onConnectionFailedListener, action);
        // Assigned after super returns, so the base class constructor runs before this class name
        // is set.
        serviceClassName = "com.ralsadex.ttvs.bi.core.BIService";
    }

    @Override
    protected IBIService toServiceInterface(IBinder iBinder) {
        // Standard AIDL conversion: it yields a local object for an in-process binder and a proxy
        // otherwise.
        return IBIService.Stub.asInterface(iBinder);
    }
}
