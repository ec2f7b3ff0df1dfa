/*
 * Serves KeyModule.provide() as a Factory<Boolean>, and create() always returns the same instance
 * from InstanceHolder.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import dagger.internal.Factory;

public final class MotorCafeHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MotorCafeHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MotorCafeHomeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built on first access to InstanceHolder, which class initialization does once; get() then
     * returns a boxed true.
     */
    private static final MotorCafeHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MotorCafeHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
