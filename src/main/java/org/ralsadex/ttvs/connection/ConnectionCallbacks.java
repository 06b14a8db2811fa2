/*
 * Reports connection success or suspension; ConnectionManager uses these to run or fail queued
 * calls.
 */
package org.ralsadex.ttvs.connection;

import android.os.Bundle;

public interface ConnectionCallbacks {

    void onConnectionSuspended(int cause);

    void onConnected(Bundle connectionHint);
}
