/*
 * Reports a module enabled only when the static flag is set and the module's name is in the list.
 */
package org.ralsadex.ttvs;

import java.util.ArrayList;
import java.util.List;

public class ModuleRegistry {
  private static final List<String> modules = new ArrayList<>();
  private static boolean enabled = false;

  public static boolean isModuleEnabled(final String module) {
    return  enabled && modules.contains(module);
  }
}
