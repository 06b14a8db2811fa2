/*
 * FragmentActivity base that finishes right after super.onCreate when its module is not enabled in
 * ModuleRegistry.
 */
package org.ralsadex.ttvs;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragmentActivity extends FragmentActivity {
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!ModuleRegistry.isModuleEnabled(getModuleName())) finish();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

  protected abstract String getModuleName();
}
