/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>, shared as one instance that a nested
 * holder class creates on the first create() call.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import dagger.internal.Factory;

public final class FaultyVehicleModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the constant true into a Boolean.
    return provide();
  }

  public static FaultyVehicleModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FaultyVehicleModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FaultyVehicleModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FaultyVehicleModel_HiltModules_KeyModule_ProvideFactory();
  }
}
