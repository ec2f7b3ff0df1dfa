/*
 * Wraps the key-set marker for MaintenanceFaultSelectViewModel as a Factory of Boolean by
 * delegating to KeyModule.provide(). One shared stateless factory serves every create() call.
 */
package com.mimenex.home.view.service.maintenance.submit.fault;

import dagger.internal.Factory;

public final class MaintenanceFaultSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaintenanceFaultSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaintenanceFaultSelectViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Because the holder is initialized on first access, INSTANCE is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final MaintenanceFaultSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaintenanceFaultSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
