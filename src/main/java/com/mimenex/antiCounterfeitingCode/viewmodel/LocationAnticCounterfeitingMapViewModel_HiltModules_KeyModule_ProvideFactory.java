/*
 * Turns KeyModule.provide of LocationAnticCounterfeitingMapViewModel_HiltModules into a Dagger
 * factory of Boolean. The get method delegates to the static provide, which returns true.
 */
package com.mimenex.antiCounterfeitingCode.viewmodel;

import dagger.internal.Factory;

public final class LocationAnticCounterfeitingMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocationAnticCounterfeitingMapViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // This always returns the same instance, made lazily by the holder class, since the factory
    // keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocationAnticCounterfeitingMapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LocationAnticCounterfeitingMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationAnticCounterfeitingMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
