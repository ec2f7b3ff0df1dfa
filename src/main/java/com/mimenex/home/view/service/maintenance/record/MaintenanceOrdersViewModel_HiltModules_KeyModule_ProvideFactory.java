/*
 * Supplies the boolean key-set entry for MaintenanceOrdersViewModel by forwarding to
 * KeyModule.provide(). Every create() call returns one shared, stateless factory.
 */
package com.mimenex.home.view.service.maintenance.record;

import dagger.internal.Factory;

public final class MaintenanceOrdersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaintenanceOrdersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaintenanceOrdersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first use of INSTANCE, so the factory is created lazily,
   * and JVM class initialization yields a single instance even under concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final MaintenanceOrdersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaintenanceOrdersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
