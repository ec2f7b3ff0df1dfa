/*
 * A stateless Factory that hands out the key-set flag for BmsFaultHistoryViewModel, which is
 * always true. create() returns a single shared instance.
 */
package com.mimenex.cloudService.features.batterypower.vm;

import dagger.internal.Factory;

public final class BmsFaultHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result to fit Factory<Boolean>.
    return provide();
  }

  public static BmsFaultHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BmsFaultHistoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded only on the first create(), so the singleton is built lazily and
   * the JVM's class initialisation makes it thread-safe.
   */
  private static final class InstanceHolder {
    private static final BmsFaultHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BmsFaultHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
