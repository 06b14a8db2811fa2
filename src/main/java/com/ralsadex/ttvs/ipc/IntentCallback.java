package com.ralsadex.ttvs.ipc;

import android.content.Intent;
import android.os.RemoteException;

/**
 * Receiver of broadcasts forwarded by BroadcastManager to another process.
 */
public interface IntentCallback {
  void onIntent(Intent intent) throws RemoteException;
}
