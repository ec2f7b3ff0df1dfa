/*
 * Supplies the AddBatteryViewModel KeyModule flag to Dagger as a Factory<Boolean>. create always
 * returns one shared instance, while get and provide both forward to KeyModule.provide, which
 * yields true.
 */
package com.mimenex.home.view.mypowerbattery.add;

import dagger.internal.Factory;

public final class AddBatteryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result into a Boolean for Factory<Boolean>.
    return provide();
  }

  public static AddBatteryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddBatteryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is created when create first loads this class. The JVM runs class
   * initialization once, so all callers share it.
   */
  private static final class InstanceHolder {
    private static final AddBatteryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddBatteryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
