/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, boxing the constant true, through
 * one shared instance obtained with create().
 */
package com.mimenex.mine.viewmodel;

import dagger.internal.Factory;

public final class MerchantsSettleInViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MerchantsSettleInViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MerchantsSettleInViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Holder idiom: built on first use of create(), exactly once, under the JVM's class
     * initialization lock.
     */
    private static final MerchantsSettleInViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MerchantsSettleInViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
