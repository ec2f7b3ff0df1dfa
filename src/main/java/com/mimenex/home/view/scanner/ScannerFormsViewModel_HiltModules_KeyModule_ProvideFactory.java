/*
 * Wraps KeyModule's key-set entry in a Dagger Factory of Boolean. get() and provide() both
 * delegate to KeyModule.provide(), and create() returns one shared instance.
 */
package com.mimenex.home.view.scanner;

import dagger.internal.Factory;

public final class ScannerFormsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScannerFormsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScannerFormsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only when create() first reads INSTANCE, so the JVM builds the
   * single factory lazily and exactly once, even across threads.
   */
  private static final class InstanceHolder {
    private static final ScannerFormsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScannerFormsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
