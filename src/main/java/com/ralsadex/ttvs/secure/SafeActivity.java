package com.ralsadex.ttvs.secure;

import android.app.Activity;

/**
 * Base activity of the TTVS module classes (BaseActivity); TAG is the log tag they use.
 */
public abstract class SafeActivity extends Activity {
  public static final String TAG = "SafeActivity";
}
