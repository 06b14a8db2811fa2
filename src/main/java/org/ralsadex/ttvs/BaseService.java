/*
 * Base for bound services whose binder comes from a broker object built by reflection. The
 * constructor instantiates the class named by CompactApi, passing the service name and itself as
 * ServiceCallback. onBind returns that broker's binder. Unless registerOnBind is cleared, onBind
 * also registers the service name with ServiceRegistry, but only in the container process.
 */
package org.ralsadex.ttvs;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import service.registry.ServiceRegistry;
import util.AppUtils;

import com.ralsadex.ttvs.common.internal.ITTVServiceBroker;
import com.ralsadex.ttvs.secure.SafeService;

import java.lang.reflect.Constructor;

public abstract class BaseService extends SafeService implements ServiceCallback
{

  protected final String logTag;
  private final String serviceName;
  private ITTVServiceBroker serviceImpl;
  protected boolean registerOnBind = true;

  public BaseService(String logTag, String serviceName) {
    this.logTag = logTag;
    this.serviceName = serviceName;
    createServiceImpl(serviceName, this);
  }

  /**
   * The broker class needs a public (String, ServiceCallback) constructor; any failure is printed
   * and leaves serviceImpl null.
   */
  private void createServiceImpl(String serviceName, ServiceCallback callback) {
    try {
      Class<?> brokerClass = Class.forName(CompactApi.getInstance().getBrokerClassName());
      Constructor<?> constructor = brokerClass.getConstructor(String.class, ServiceCallback.class);
      serviceImpl = (ITTVServiceBroker) constructor.newInstance(serviceName, callback);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private boolean isInContainer() {
    return "com.ralsadex.ttvs.container".equals(AppUtils.getProcessName(this));
  }

  protected void registerService() {
    if (isInContainer()) ServiceRegistry.getInstance().registerService(serviceName);
  }

  public void onUnbound() {

  }

  @Override
  public IBinder onBind(Intent intent) {
    Log.d(logTag, "onBind: " + intent);
    if (registerOnBind) registerService();
    return serviceImpl.asBinder();
  }

  @Override
  public boolean onUnbind(Intent intent) {
    onUnbound();
    return super.onUnbind(intent);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Not sticky: the system does not recreate the service after killing it.
    return START_NOT_STICKY;
  }
}
