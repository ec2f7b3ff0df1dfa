/*
 * Wraps KeyModule's constant true as a Dagger Factory<Boolean>. get() and the static provide()
 * both call through to KeyModule.provide(), and create() returns one shared instance.
 */
package com.mimenex.home.view.myengine.box.unbinding;

import dagger.internal.Factory;

public final class DrivingCompanionBoxUnbindingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrivingCompanionBoxUnbindingViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrivingCompanionBoxUnbindingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: INSTANCE is made the first time create() touches it, and JVM class
   * initialization makes that happen once across threads.
   */
  private static final class InstanceHolder {
    private static final DrivingCompanionBoxUnbindingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingCompanionBoxUnbindingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
