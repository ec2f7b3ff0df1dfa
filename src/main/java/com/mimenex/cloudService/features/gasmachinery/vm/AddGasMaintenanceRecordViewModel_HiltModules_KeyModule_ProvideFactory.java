/*
 * Exposes KeyModule.provide as a Factory<Boolean> so Dagger can fetch the key-set entry; the
 * factory holds no state, so one shared instance serves every caller.
 */
package com.mimenex.cloudService.features.gasmachinery.vm;

import dagger.internal.Factory;

public final class AddGasMaintenanceRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddGasMaintenanceRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded on first use, so the JVM creates INSTANCE once and returns it here
    // each time.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddGasMaintenanceRecordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddGasMaintenanceRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddGasMaintenanceRecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
