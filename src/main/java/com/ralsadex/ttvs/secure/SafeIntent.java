package com.ralsadex.ttvs.secure;

import android.content.Intent;

/**
 * Copy of a received Intent handed to BaseBroadcastReceiver subclasses.
 */
public class SafeIntent extends Intent {
  public SafeIntent(Intent intent) {
    super(intent);
  }
}
