/*
 * Adapts KeyModule.provide() into a Dagger Factory of Boolean, so get() always returns true;
 * create() gives out a single instance that is held in InstanceHolder and made on first access.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import dagger.internal.Factory;

public final class DrivingBehaviorModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrivingBehaviorModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrivingBehaviorModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DrivingBehaviorModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingBehaviorModel_HiltModules_KeyModule_ProvideFactory();
  }
}
