/*
 * Makes KeyModule.provide() available as a Dagger Factory<Boolean> backed by one shared instance.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import dagger.internal.Factory;

public final class MotorcadeHomePageModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MotorcadeHomePageModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same object on every call, because INSTANCE is created once when InstanceHolder
    // is first initialized on the first create().
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MotorcadeHomePageModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MotorcadeHomePageModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MotorcadeHomePageModel_HiltModules_KeyModule_ProvideFactory();
  }
}
