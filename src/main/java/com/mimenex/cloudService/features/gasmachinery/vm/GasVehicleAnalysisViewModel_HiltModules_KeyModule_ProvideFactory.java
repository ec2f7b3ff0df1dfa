/*
 * Presents KeyModule.provide as a Factory<Boolean> so Dagger can read the key-set entry; since it
 * keeps no state, one shared instance serves all callers.
 */
package com.mimenex.cloudService.features.gasmachinery.vm;

import dagger.internal.Factory;

public final class GasVehicleAnalysisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GasVehicleAnalysisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder on first use, so INSTANCE is created once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GasVehicleAnalysisViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GasVehicleAnalysisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GasVehicleAnalysisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
