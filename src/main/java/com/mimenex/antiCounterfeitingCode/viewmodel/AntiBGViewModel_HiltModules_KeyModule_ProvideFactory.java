/*
 * Wraps KeyModule.provide as a Dagger factory, so every get returns the boolean from that module,
 * which is true.
 */
package com.mimenex.antiCounterfeitingCode.viewmodel;

import dagger.internal.Factory;

public final class AntiBGViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AntiBGViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so the holder class creates one shared instance lazily on first
    // use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AntiBGViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AntiBGViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AntiBGViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
