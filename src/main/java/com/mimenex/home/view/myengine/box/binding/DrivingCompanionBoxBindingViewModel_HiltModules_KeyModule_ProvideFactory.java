/*
 * Supplies DrivingCompanionBoxBindingViewModel's key-set flag to the injector through one shared
 * factory, which every create() call returns.
 */
package com.mimenex.home.view.myengine.box.binding;

import dagger.internal.Factory;

public final class DrivingCompanionBoxBindingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrivingCompanionBoxBindingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrivingCompanionBoxBindingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating the factory until create() first runs, and JVM class initialisation
   * makes that one-time creation safe under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final DrivingCompanionBoxBindingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingCompanionBoxBindingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
