/*
 * Keeps a process-wide list of service names, created on first use through LazySingleton, and logs
 * each name it accepts.
 */
package service.registry;

import android.text.TextUtils;

import org.ralsadex.ttvs.log.TtvsLogger;

import java.util.ArrayList;
import java.util.List;

import util.LazySingleton;

public class ServiceRegistry {
  private static final String TAG = "a";
  private final List<String> services = new ArrayList<String>();

  private static final LazySingleton<ServiceRegistry> INSTANCE =
      new LazySingleton<ServiceRegistry>() {
        @Override
        protected ServiceRegistry create() {
          return new ServiceRegistry();
        }
      };

  public static ServiceRegistry getInstance() {
    return INSTANCE.get();
  }

  /**
   * Null or empty names are ignored. A duplicate name is added again, and the list is a plain
   * ArrayList with no synchronization.
   */
  public void registerService(String name) {
    if(!TextUtils.isEmpty(name)) {
      TtvsLogger.debug(TAG, "registService name -- " + name);
      services.add(name);
    }
  }
}
