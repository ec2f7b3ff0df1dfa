/*
 * Exposes the true marker from KeyModule for RedemptionCodeViewMode as a Dagger Factory. create
 * returns one stateless shared instance, and get boxes the static provide result.
 */
package com.mimenex.mine.viewmodel;

import dagger.internal.Factory;

public final class RedemptionCodeViewMode_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RedemptionCodeViewMode_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RedemptionCodeViewMode_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first call to create, which makes INSTANCE lazy and
   * thread-safe by class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final RedemptionCodeViewMode_HiltModules_KeyModule_ProvideFactory INSTANCE = new RedemptionCodeViewMode_HiltModules_KeyModule_ProvideFactory();
  }
}
