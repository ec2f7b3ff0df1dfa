/*
 * Provides KeyModule.provide() as a Factory<Boolean> whose single instance lives in InstanceHolder
 * and is shared by every create() caller.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import dagger.internal.Factory;

public final class SingleVehicleStateModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide() into a Boolean to satisfy the Factory interface.
    return provide();
  }

  public static SingleVehicleStateModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SingleVehicleStateModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SingleVehicleStateModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SingleVehicleStateModel_HiltModules_KeyModule_ProvideFactory();
  }
}
