/*
 * Turns KeyModule's key-set provider into a reusable Dagger Factory. Callers obtain the shared
 * instance via create(), and get() or the static provide() return the value of
 * KeyModule.provide(), which is true.
 */
package com.mimenex.home.view.scanner.submitted;

import dagger.internal.Factory;

public final class ScannerFormsSubmittedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScannerFormsSubmittedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScannerFormsSubmittedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The private holder keeps the single factory unbuilt until create() first references it; class
   * initialisation makes that one-time construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final ScannerFormsSubmittedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScannerFormsSubmittedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
