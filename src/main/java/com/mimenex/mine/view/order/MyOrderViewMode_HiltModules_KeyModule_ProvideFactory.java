/*
 * Offers KeyModule.provide as a Factory<Boolean>; get and the static provide both delegate to
 * KeyModule and return true.
 */
package com.mimenex.mine.view.order;

import dagger.internal.Factory;

public final class MyOrderViewMode_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyOrderViewMode_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyOrderViewMode_HiltModules.KeyModule.provide();
  }

  /**
   * The shared factory is created lazily, once, when create first loads this holder.
   */
  private static final class InstanceHolder {
    private static final MyOrderViewMode_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyOrderViewMode_HiltModules_KeyModule_ProvideFactory();
  }
}
