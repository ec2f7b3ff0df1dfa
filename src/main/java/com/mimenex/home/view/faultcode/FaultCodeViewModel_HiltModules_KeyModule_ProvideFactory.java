/*
 * Passes KeyModule's key-set flag to the injector through one shared, stateless factory that
 * create() always returns.
 */
package com.mimenex.home.view.faultcode;

import dagger.internal.Factory;

public final class FaultCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FaultCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FaultCodeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only when create() first touches it, so the shared factory is
   * built lazily, and the JVM's class-initialisation rules make that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final FaultCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FaultCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
