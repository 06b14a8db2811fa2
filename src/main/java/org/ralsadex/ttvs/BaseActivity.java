/*
 * Activity base that finishes itself in onCreate when ModuleRegistry reports its module disabled.
 * super.onCreate runs first, and subclass code after the super call still runs.
 */
package org.ralsadex.ttvs;

import android.os.Bundle;
import android.util.Log;

import com.ralsadex.ttvs.secure.SafeActivity;

public abstract class BaseActivity extends SafeActivity
{

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (!ModuleRegistry.isModuleEnabled(getModuleName())) {
      Log.d(SafeActivity.TAG, "module " + getModuleName() + " is disable, finishActivity!");
      finish();
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

  protected abstract String getModuleName();
}
