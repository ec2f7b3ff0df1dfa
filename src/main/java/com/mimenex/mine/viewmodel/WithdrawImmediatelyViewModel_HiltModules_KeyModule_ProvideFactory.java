/*
 * Turns WithdrawImmediatelyViewModel's KeyModule marker into a Dagger Factory. create returns one
 * shared stateless instance, and get and provide both end in KeyModule.provide, which yields true.
 */
package com.mimenex.mine.viewmodel;

import dagger.internal.Factory;

public final class WithdrawImmediatelyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WithdrawImmediatelyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WithdrawImmediatelyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Nesting INSTANCE in a holder class means it is built only when create first runs, under the
   * JVM's class-initialization guarantee.
   */
  private static final class InstanceHolder {
    private static final WithdrawImmediatelyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawImmediatelyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
