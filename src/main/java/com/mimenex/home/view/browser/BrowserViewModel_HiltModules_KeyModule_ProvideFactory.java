/*
 * Supplies the Boolean entry for BrowserViewModel's key set by delegating to
 * BrowserViewModel_HiltModules.KeyModule.provide(), which returns true; the factory itself is a
 * lazily created shared instance reached through create().
 */
package com.mimenex.home.view.browser;

import dagger.internal.Factory;

public final class BrowserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive from provide() is autoboxed to fit Factory<Boolean>.
    return provide();
  }

  public static BrowserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BrowserViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BrowserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrowserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
