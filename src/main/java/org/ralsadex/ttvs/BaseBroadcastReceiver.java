/*
 * Receiver base that drops broadcasts with a null context or intent or an empty action, and hands
 * the rest, wrapped in SafeIntent, to onIntentReceived.
 */
package org.ralsadex.ttvs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralsadex.ttvs.secure.SafeIntent;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

  /**
   * Default does nothing; subclasses override it to handle the wrapped intent.
   */
  public void onIntentReceived(Context context, Intent intent) {

  }

  private boolean isValidIntent(Context context, Intent intent) {
    if (context == null || intent == null) return false;
    return !TextUtils.isEmpty(intent.getAction());
  }

  protected abstract String getModuleName();

  public boolean isModuleEnabled() {
    return ModuleRegistry.isModuleEnabled(getModuleName());
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if(!isValidIntent(context, intent)) return;
    onIntentReceived(context, new SafeIntent(intent));
  }
}
