/*
 * Turns KeyModule.provide into a Factory<Boolean> so Dagger can read the key-set entry; with no
 * state to hold, a single shared instance is handed out.
 */
package com.mimenex.cloudService.features.gasmachinery.vm;

import dagger.internal.Factory;

public final class GasDrivingAdviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GasDrivingAdviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized by the JVM on first use, so INSTANCE is built once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GasDrivingAdviceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GasDrivingAdviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GasDrivingAdviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
