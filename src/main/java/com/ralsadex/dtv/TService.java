/*
 * Reaches the system service registered as "tcl_tvinput", caches it as a static ITService, and
 * forwards three queries to it: the input version, a named sub-service binder, and a version by
 * service id. Each public method first calls checkRemoteService, which returns the cached instance
 * or looks the binder up again; a death notification clears the cache so the next call reconnects.
 * A failed lookup, link or remote call makes the method return null.
 */
package com.ralsadex.dtv;

import android.os.IBinder;
import android.util.Log;

public class TService {

  private static final String TAG = "TServiceManager";

  private static ITService serviceIns;

  private static final String serviceName = "tcl_tvinput";

  private static boolean mIsFirstCheck = true;

  /**
   * Returns null when the lookup fails; linkToDeath throws if the binder has already died, and
   * that exception is caught here, so the cache stays empty and the next call retries.
   */
  private static ITService checkRemoteService() {

    if ((serviceIns == null)) {
      try {
        // ServiceManager is a hidden API, so it is reached through reflection
        Class<?> serviceManager = Class.forName("android.os.ServiceManager");
        java.lang.reflect.Method getService = serviceManager
            .getMethod("getService", String.class);

        // getService is static, so invoke gets a null receiver; a name with no registered service
        // gives a null binder.
        IBinder binder = (IBinder) getService.invoke(null, serviceName);
        if (binder == null) {
          Log.d(TAG,
              "get service " + serviceName + "from service manager fail");
          return null;
        }
        binder.linkToDeath(new IBinder.DeathRecipient() {
          @Override
          public void binderDied() {
            Log.w(TAG, "onDied");
            // Clearing the cache here is what makes the next public call look the service up
            // again.
            serviceIns = null;
          }
        }, 0);
        serviceIns = ITService.Stub.asInterface(binder);
        if (serviceIns == null) {
          Log.w(TAG, "getService failure,not found service");
          return null;
        }
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }
    return serviceIns;
  }

  public static String getInputVersion() {
    ITService serviceins = checkRemoteService();
    if (serviceins == null) {
      return null;
    }
    String version;
    try {
      version = serviceins.getInputVersion();
      Log.d(TAG, "getInputVersion version=" + version);
    } catch (Exception e) {
      Log.d(TAG, "getInputVersion failure");
      return null;
    }

    return version;
  }

  /**
   * Returns the binder the remote service hands out for strName, or null; TTime uses this to reach
   * its time service.
   */
  public static IBinder getService(String strName) {
    ITService serviceins = checkRemoteService();
    if (serviceins == null) {
      return null;
    }
    IBinder returnValue;
    try {
      returnValue = serviceins.getService(strName);
      if (returnValue == null) {
        Log.d(TAG, "getTService failure: strName = " + strName);
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return returnValue;
  }

  public static String getVersion(int serviceId) {
    ITService serviceins = checkRemoteService();
    if (serviceins == null) {
      return null;
    }
    String version;
    try {
      version = serviceins.getVersion(serviceId);
      Log.d(TAG, "getInputVersion version=" + version);
    } catch (Exception e) {
      Log.d(TAG, "getInputVersion failure");
      return null;
    }

    return version;
  }
}
