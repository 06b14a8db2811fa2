/*
 * Binds a TTVS service by intent and tracks three volatile states: connecting, bound and the
 * service interface. connect sets connecting and calls bindService; a bind that returns false or
 * throws clears connecting and reports a ConnectionResult to the failed listener.
 * onServiceConnected turns the binder into the interface through the subclass's toServiceInterface
 * and notifies the callbacks, while onServiceDisconnected drops the binding and reports a
 * suspension. isConnected is true only while an interface is held.
 */
package org.ralsadex.ttvs.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.ralsadex.ttvs.connection.ConnectionCallbacks;
import org.ralsadex.ttvs.connection.ConnectionClient;
import org.ralsadex.ttvs.connection.ConnectionFailedListener;
import org.ralsadex.ttvs.log.TtvsLogger;

import sdk.core.api.result.ConnectionResult;

/**
 * Connection client that binds a service of the TTVS app (package com.ralsadex.ttvs) by its action,
 * and by serviceClassName when a subclass sets one, and hands out the bound interface.
 */
public abstract class BaseServiceClient<T> implements ConnectionClient {

  private static final String TTVS_PACKAGE = "com.ralsadex.ttvs";

  protected String serviceClassName;
  private final Context context;
  private final ConnectionCallbacks callbacks;
  private final ConnectionFailedListener failedListener;
  private final String action;
  private volatile T service;
  private volatile boolean connecting;
  private volatile boolean bound;
  private final ServiceConnection connection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
      // The interface is stored before connecting is cleared and onConnected runs, so a callback
      // that calls getService sees it.
      service = toServiceInterface(binder);
      connecting = false;
      callbacks.onConnected(null);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // Releasing first unbinds, so a later connect starts a fresh binding; 1 is passed to the
      // callbacks as the suspension cause.
      release();
      callbacks.onConnectionSuspended(1);
    }
  };

  public BaseServiceClient(Context context, ConnectionCallbacks callbacks,
                           ConnectionFailedListener onConnectionFailedListener, String action) {
    this.context = context;
    this.callbacks = callbacks;
    this.failedListener = onConnectionFailedListener;
    this.action = action;
  }

  protected abstract T toServiceInterface(IBinder iBinder);

  public T getService() {
    return service;
  }

  @Override
  public void connect() {
    Intent intent = new Intent(action);
    // setPackage limits the match to the TTVS package; setClassName then also pins the exact
    // component.
    intent.setPackage(TTVS_PACKAGE);
    if (serviceClassName != null) {
      intent.setClassName(TTVS_PACKAGE, serviceClassName);
    }
    // Set before binding so isConnecting reports true while the bind is in progress.
    connecting = true;
    try {
      // bindService returns false when no matching service can be bound; an exception is handled
      // the same way below.
      bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    } catch (Exception e) {
      TtvsLogger.warn("BaseServiceClient", "bindService failed :" + e);
      bound = false;
    }
    if (!bound) {
      connecting = false;
      failedListener.onConnectionFailed(new ConnectionResult("cannot bind " + intent));
    }
  }

  /** Drops the binding, so the next call binds again. */
  private void release() {
    service = null;
    connecting = false;
    // Skips unbindService for a binding that was never made, which would throw
    // IllegalArgumentException.
    if (!bound) {
      return;
    }
    bound = false;
    try {
      context.unbindService(connection);
    } catch (Exception e) {
      TtvsLogger.debug("BaseServiceClient", "unbindService: " + e);
    }
  }

  @Override
  public boolean isConnecting() {
    return connecting;
  }

  @Override
  public boolean isConnected() {
    return service != null;
  }
}
