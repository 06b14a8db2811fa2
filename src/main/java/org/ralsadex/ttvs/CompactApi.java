/*
 * Holds process-wide settings for the service layer: the broker class name that BaseService
 * instantiates, the package name, and the service configs. init switches to the local broker,
 * wires BroadcastManager so configured broadcasts and connectivity changes start matching
 * services, and at once starts every service whose boot scene is BOOT_COMPLETE. BaseService reads
 * the broker name in its constructor, so services built before init get the default broker class.
 * disableServices separately turns components off through PackageManager.
 */
package org.ralsadex.ttvs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import org.ralsadex.ttvs.log.TtvsLogger;

import java.util.ArrayList;
import java.util.List;

public final class CompactApi {

  private static volatile CompactApi instance;
  /**
   * Set by default in the constructor and replaced by init; BaseService loads it through
   * Class.forName.
   */
  private String brokerClassName;

  /**
   * Null until init; both scene handlers return early while it is null or empty.
   */
  private List<CompactServiceConfig> configs;
  private String packageName;

  private CompactApi()
  {
    this.brokerClassName = "org.ralsadex.ttvs.AbstractTTVServiceBroker";
    this.packageName = "com.ralsadex.ttvs";
  }

  public static CompactApi getInstance()
  {
    if (instance == null) {
      synchronized (CompactApi.class) {
        if (instance == null) {
          instance = new CompactApi();
        }
      }
    }
    return instance;
  }

  /**
   * Returns early only when the component is already disabled.
   */
  private void disableComponent(Context context, String componentName) {

    try {

      if(isComponentDisabled(context,componentName)){
        return;
      }

      // DONT_KILL_APP keeps the app's process running through the change; any exception is logged
      // and swallowed.
      PackageManager pm = context.getPackageManager();
      pm.setComponentEnabledSetting(
          new ComponentName(context, componentName),
          PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
          PackageManager.DONT_KILL_APP);
    } catch (Exception e) {
      TtvsLogger.warn("TTVSCompactApi", "disableService failed :" + e);
    }

  }

  /**
   * The listener is registered for exactly the actions passed to init and routes them only to the
   * custom-broadcast scene path.
   */
  private void initBroadcasts(Context context, List<String> actions) {
    BroadcastManager.getInstance().init(context, actions);
    BroadcastManager.getInstance().register(actions, new BroadcastListener() {
          @Override
          public void onBroadcast(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            handleBroadcastScene(context, action, intent.getExtras());
          }
        });
  }

  /**
   * Only an explicit DISABLED state counts. Default, enabled or a failed lookup all return false,
   * so disableComponent goes on to set the state.
   */
  private boolean isComponentDisabled(Context context, String componentName) {
    boolean isDisabled = false;
    try {
      PackageManager pm = context.getPackageManager();
      int enabledSetting = pm.getComponentEnabledSetting(
          new ComponentName(context, componentName));
      isDisabled = enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    } catch (Exception e) {
      TtvsLogger.warn("TTVSCompactApi", "getComponentEnabledSetting failed :" + e);
    }
    return isDisabled;
  }

  /**
   * Each call adds a new listener object, which the duplicate check cannot match, so calling init
   * twice delivers each connectivity change twice.
   */
  private void registerNetworkListener() {
    List<String> actions = new ArrayList<>();
    actions.add("android.net.conn.CONNECTIVITY_CHANGE");
    BroadcastManager.getInstance().register(actions, new BroadcastListener() {
      @Override
      public void onBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
          handleBootScene(context, "NETWORK_CHANGE");
        }
      }
    });
  }

  /**
   * The service class is loaded by name, so an unknown class or a failing startService is only
   * logged. The bundle's extras are copied first, so the scene key written after them overrides
   * any matching key.
   */
  private void startConfiguredService(Context context, String serviceName, String scene, boolean isCustom, Bundle bundle) {
    try {
      Intent intent = new Intent(context, Class.forName(serviceName));
      intent.setPackage(context.getPackageName());
      if (bundle != null) {
        intent.putExtras(bundle);
      }
      if (!isCustom) intent.putExtra("boot_scene", scene);
      else intent.putExtra("broadcast_boot", scene);
      context.startService(intent);
      TtvsLogger.info("TTVSCompactApi", "startService success :" + serviceName);
    } catch (Exception e) {
      TtvsLogger.warn("TTVSCompactApi", "startService failed :" + serviceName);
    }
  }

  /**
   * Starts every config whose bootScene equals the given scene, e.g. BOOT_COMPLETE from init or
   * NETWORK_CHANGE from the connectivity listener.
   */
  private void handleBootScene(@NonNull Context context, @NonNull String currentScene) {
    if (this.configs == null || this.configs.isEmpty()) return;
    for (CompactServiceConfig config : this.configs) {
      if (!currentScene.equals(config.getBootScene())) continue;
      startConfiguredService(context, config.getName(), config.getBootScene(), false, null);
    }
  }

  /**
   * Matches on customBootScene, but the scene sent on is the config's bootScene, with the
   * broadcast's extras attached.
   */
  private void handleBroadcastScene(@NonNull Context context, @NonNull String broadcast, Bundle bundle) {
    if (this.configs == null || this.configs.isEmpty()) return;
    for (CompactServiceConfig config : this.configs) {
      if (!broadcast.equals(config.getCustomBootScene())) continue;
      startConfiguredService(context, config.getName(), config.getBootScene(), true, bundle);
    }
  }

  /**
   * The receiver component is disabled on every call with both arguments set. After that, each
   * config that is not enabled and has a non-empty name is disabled.
   */
  public void disableServices(Context context, List<CompactServiceConfig> configs)
  {
    if (configs == null || context == null) return;

    disableComponent(context, "org.ralsadex.ttvs.LocalCompactReceiver");

    for (CompactServiceConfig config : configs) {
      if (config.isEnabled()) continue;
      String disableService = config.getName();
      if (disableService == null || disableService.isEmpty()) continue;
      disableComponent(context, disableService);
    }
  }

  public String getBrokerClassName()
  {
    return brokerClassName;
  }

  public String getPackageName()
  {
    return packageName;
  }

  /**
   * configs must be set before handleBootScene runs. The broker name changes here only for
   * services constructed afterwards.
   */
  public void init(Context context, List<String> broadcastActions, List<CompactServiceConfig> configs)
  {
    this.configs = configs;
    this.brokerClassName = "org.ralsadex.ttvs.LocalTTVServiceBroker";
    setPackageName(context.getPackageName());
    initBroadcasts(context, broadcastActions);
    handleBootScene(context, "BOOT_COMPLETE");
    registerNetworkListener();
  }

  public void setPackageName(String tempPackageName)
  {
    this.packageName = tempPackageName;
  }
}
