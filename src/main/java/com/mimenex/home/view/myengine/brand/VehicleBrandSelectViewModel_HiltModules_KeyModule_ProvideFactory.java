/*
 * Wraps KeyModule's constant true as a Dagger Factory<Boolean>. get() and the static provide()
 * both delegate to KeyModule.provide(), and create() returns one shared instance.
 */
package com.mimenex.home.view.myengine.brand;

import dagger.internal.Factory;

public final class VehicleBrandSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VehicleBrandSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VehicleBrandSelectViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: INSTANCE is made once, on the first use of create().
   */
  private static final class InstanceHolder {
    private static final VehicleBrandSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleBrandSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
