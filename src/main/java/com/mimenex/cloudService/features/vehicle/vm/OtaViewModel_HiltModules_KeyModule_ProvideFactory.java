/*
 * Supplies OtaViewModel's key-set Boolean by forwarding to KeyModule.provide, with create always
 * returning the one instance kept in InstanceHolder.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import dagger.internal.Factory;

public final class OtaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OtaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OtaViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holding INSTANCE in a nested class defers building it until create is first called, relying on
   * JVM class initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final OtaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
