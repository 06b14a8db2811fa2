/*
 * Reports a failed connection; ConnectionManager fails each queued call with the result's error
 * message.
 */
package org.ralsadex.ttvs.connection;

import sdk.core.api.result.ConnectionResult;

public interface ConnectionFailedListener {

    void onConnectionFailed(ConnectionResult connectionResult);
}
