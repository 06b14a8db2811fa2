/*
 * Receiver that only logs each action it gets; CompactApi.disableServices disables this component
 * whenever it runs with a context and configs.
 */
package org.ralsadex.ttvs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.ralsadex.ttvs.log.TtvsLogger;

public class LocalCompactReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    TtvsLogger.info("LocalCompactReceiver", "rec action=" + intent.getAction());
  }
}
