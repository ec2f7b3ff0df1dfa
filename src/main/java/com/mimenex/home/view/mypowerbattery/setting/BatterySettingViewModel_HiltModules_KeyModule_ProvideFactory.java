/*
 * Supplies the BatterySettingViewModel KeyModule flag to Dagger as a Factory<Boolean>. create
 * always returns a single shared instance, and get and provide both forward to KeyModule.provide,
 * which returns true.
 */
package com.mimenex.home.view.mypowerbattery.setting;

import dagger.internal.Factory;

public final class BatterySettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static BatterySettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BatterySettingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating INSTANCE until create first runs. The JVM initializes a class
   * once, so every caller receives the same factory.
   */
  private static final class InstanceHolder {
    private static final BatterySettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BatterySettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
