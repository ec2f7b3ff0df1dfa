/*
 * Wraps KeyModule.provide as a Factory<Boolean> whose single instance holds no state.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import dagger.internal.Factory;

public final class DrivingAdviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true returned by provide into a Boolean.
    return provide();
  }

  public static DrivingAdviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrivingAdviceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built on the first create call by holder-class initialization.
     */
    private static final DrivingAdviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingAdviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
