/*
 * Passes the detail view model's key-set flag to the injector through a single shared factory.
 */
package com.mimenex.home.view.faultcode.detail;

import dagger.internal.Factory;

public final class FaultCodeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FaultCodeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FaultCodeDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy-holder idiom: INSTANCE is created on the first create() call, and class initialisation
   * guarantees that only one instance is ever built.
   */
  private static final class InstanceHolder {
    private static final FaultCodeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FaultCodeDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
