/*
 * Exposes the key-set marker for MaintenanceOrderScoreViewModel as a Factory of Boolean,
 * delegating to KeyModule.provide(). All create() calls return the same stateless factory.
 */
package com.mimenex.home.view.service.maintenance.record.score;

import dagger.internal.Factory;

public final class MaintenanceOrderScoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaintenanceOrderScoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaintenanceOrderScoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when create() first touches this holder, and class initialization
   * guarantees exactly one instance.
   */
  private static final class InstanceHolder {
    private static final MaintenanceOrderScoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaintenanceOrderScoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
