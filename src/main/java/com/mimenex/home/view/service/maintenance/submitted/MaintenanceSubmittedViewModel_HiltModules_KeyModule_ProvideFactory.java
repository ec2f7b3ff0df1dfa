/*
 * Exposes the key-set marker for MaintenanceSubmittedViewModel as a Factory of Boolean by
 * forwarding to KeyModule.provide(). Every create() call returns the same stateless factory.
 */
package com.mimenex.home.view.service.maintenance.submitted;

import dagger.internal.Factory;

public final class MaintenanceSubmittedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaintenanceSubmittedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaintenanceSubmittedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created lazily when create() first reaches this holder, and class initialization
   * keeps it to one instance.
   */
  private static final class InstanceHolder {
    private static final MaintenanceSubmittedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaintenanceSubmittedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
