/*
 * Exposes KeyModule.provide as a Factory<Boolean>, shared as one stateless instance.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import dagger.internal.Factory;

public final class AddMaintenanceRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddMaintenanceRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized by the JVM on first access, so INSTANCE is created lazily
    // and only once, without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddMaintenanceRecordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddMaintenanceRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddMaintenanceRecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
