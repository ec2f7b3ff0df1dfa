/*
 * Provides VehicleInspectViewModel's key-set Boolean by forwarding to KeyModule.provide, and
 * create always returns the one factory instance kept in a nested holder.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import dagger.internal.Factory;

public final class VehicleInspectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VehicleInspectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VehicleInspectViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested class postpones building INSTANCE until it is first read, and JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final VehicleInspectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleInspectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
