/*
 * Returns the Boolean for VehicleAnalysisViewModel's key-set entry by calling KeyModule.provide,
 * and create always returns the same single factory object.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import dagger.internal.Factory;

public final class VehicleAnalysisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VehicleAnalysisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VehicleAnalysisViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE lives in a nested class so it is built only on first use, relying on the JVM's
   * class-initialization guarantee instead of synchronization.
   */
  private static final class InstanceHolder {
    private static final VehicleAnalysisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleAnalysisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
