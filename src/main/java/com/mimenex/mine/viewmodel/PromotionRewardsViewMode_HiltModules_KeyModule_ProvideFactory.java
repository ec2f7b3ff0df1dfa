/*
 * Supplies the true marker that KeyModule contributes for PromotionRewardsViewMode. create returns
 * one shared stateless instance, and both get and the static provide delegate to
 * KeyModule.provide.
 */
package com.mimenex.mine.viewmodel;

import dagger.internal.Factory;

public final class PromotionRewardsViewMode_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PromotionRewardsViewMode_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PromotionRewardsViewMode_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds INSTANCE on the first call to create, under the JVM's
   * class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final PromotionRewardsViewMode_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromotionRewardsViewMode_HiltModules_KeyModule_ProvideFactory();
  }
}
