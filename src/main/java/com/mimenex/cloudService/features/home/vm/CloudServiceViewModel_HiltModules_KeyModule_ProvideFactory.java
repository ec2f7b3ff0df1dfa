/*
 * Exposes the key-set marker for CloudServiceViewModel through Dagger's Factory interface. get()
 * boxes the value from KeyModule.provide(), and create() hands out one shared instance, because
 * the factory keeps no state.
 */
package com.mimenex.cloudService.features.home.vm;

import dagger.internal.Factory;

public final class CloudServiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CloudServiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CloudServiceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is first loaded when create() reads INSTANCE, so the single instance is built
   * lazily and the JVM class-initialization rules make that thread-safe.
   */
  private static final class InstanceHolder {
    private static final CloudServiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CloudServiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
