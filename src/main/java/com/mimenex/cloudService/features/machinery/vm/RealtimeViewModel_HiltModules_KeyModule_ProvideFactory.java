/*
 * Serves the RealtimeViewModel key-set marker through Factory<Boolean>. get() returns
 * KeyModule.provide() boxed, and create() reuses one stateless instance.
 */
package com.mimenex.cloudService.features.machinery.vm;

import dagger.internal.Factory;

public final class RealtimeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RealtimeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RealtimeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds INSTANCE lazily on the first create() call, and class initialization keeps
   * that single build safe across threads.
   */
  private static final class InstanceHolder {
    private static final RealtimeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealtimeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
