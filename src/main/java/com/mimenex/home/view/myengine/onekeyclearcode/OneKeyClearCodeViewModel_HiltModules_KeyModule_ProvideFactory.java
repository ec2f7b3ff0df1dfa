/*
 * Wraps KeyModule's constant true as a Dagger Factory<Boolean>. get() and the static provide()
 * both delegate to KeyModule.provide(), and create() hands out one shared instance.
 */
package com.mimenex.home.view.myengine.onekeyclearcode;

import dagger.internal.Factory;

public final class OneKeyClearCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OneKeyClearCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OneKeyClearCodeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: INSTANCE is built once, when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final OneKeyClearCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OneKeyClearCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
