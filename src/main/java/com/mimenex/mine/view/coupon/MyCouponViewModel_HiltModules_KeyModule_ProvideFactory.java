/*
 * Wraps the coupon KeyModule's constant true in a Dagger Factory of Boolean. The static create
 * hands back one shared instance, and get simply calls provide.
 */
package com.mimenex.mine.view.coupon;

import dagger.internal.Factory;

public final class MyCouponViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyCouponViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyCouponViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds INSTANCE only when create first touches it, so no factory object
   * exists until it is asked for.
   */
  private static final class InstanceHolder {
    private static final MyCouponViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyCouponViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
