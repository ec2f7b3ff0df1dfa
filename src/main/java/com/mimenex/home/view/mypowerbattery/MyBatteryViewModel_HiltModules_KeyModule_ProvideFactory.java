/*
 * Supplies the KeyModule flag to Dagger as a Factory<Boolean>. create always hands out one shared
 * instance, and both get and provide forward to KeyModule.provide, which returns true.
 */
package com.mimenex.home.view.mypowerbattery;

import dagger.internal.Factory;

public final class MyBatteryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static MyBatteryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyBatteryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create first touches it. JVM class
   * initialization runs once, so every caller gets the same object.
   */
  private static final class InstanceHolder {
    private static final MyBatteryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyBatteryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
