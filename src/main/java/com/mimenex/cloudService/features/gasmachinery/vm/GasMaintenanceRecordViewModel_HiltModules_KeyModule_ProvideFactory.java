/*
 * Wraps KeyModule.provide in a Factory<Boolean> so Dagger can obtain the key-set entry; the
 * factory is stateless, so one shared instance is returned to all callers.
 */
package com.mimenex.cloudService.features.gasmachinery.vm;

import dagger.internal.Factory;

public final class GasMaintenanceRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GasMaintenanceRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first access, so the JVM builds INSTANCE once and reuses
    // it.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GasMaintenanceRecordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GasMaintenanceRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GasMaintenanceRecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
