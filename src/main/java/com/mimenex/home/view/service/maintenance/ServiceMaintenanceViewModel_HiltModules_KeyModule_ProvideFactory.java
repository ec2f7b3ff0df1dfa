/*
 * Serves KeyModule's key-set entry through the Dagger Factory interface. One lazily made instance
 * is shared via create(), and get() or the static provide() return KeyModule.provide().
 */
package com.mimenex.home.view.service.maintenance;

import dagger.internal.Factory;

public final class ServiceMaintenanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ServiceMaintenanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ServiceMaintenanceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom builds the shared factory only when create() first reaches it, and the JVM
   * runs that initialisation exactly once.
   */
  private static final class InstanceHolder {
    private static final ServiceMaintenanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceMaintenanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
