/*
 * Provider base that reports whether its subclass's module is enabled in ModuleRegistry.
 */
package org.ralsadex.ttvs;

import android.content.ContentProvider;

public abstract class BaseContentProvider extends ContentProvider {
  protected abstract String getModuleName();

  public boolean isModuleEnabled() {
    return ModuleRegistry.isModuleEnabled(getModuleName());
  }
}
