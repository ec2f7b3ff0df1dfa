/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>. create() returns the one instance held
 * by InstanceHolder, which is built on first use.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import dagger.internal.Factory;

public final class StateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Always returns true, boxed to Boolean to match Factory<Boolean>.
    return provide();
  }

  public static StateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final StateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
