/*
 * Yields the Boolean for OilRankViewModel's key-set entry by delegating to KeyModule.provide, and
 * create hands out one shared factory held in a nested class.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import dagger.internal.Factory;

public final class OilRankViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OilRankViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OilRankViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this class only on first access to INSTANCE, so the single factory is
   * created lazily and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final OilRankViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OilRankViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
