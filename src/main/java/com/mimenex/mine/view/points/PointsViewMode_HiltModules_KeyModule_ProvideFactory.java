/*
 * Offers KeyModule.provide as a Factory<Boolean>; get and the static provide both delegate to
 * KeyModule and return true.
 */
package com.mimenex.mine.view.points;

import dagger.internal.Factory;

public final class PointsViewMode_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PointsViewMode_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PointsViewMode_HiltModules.KeyModule.provide();
  }

  /**
   * The shared factory is created lazily, once, when create first loads this holder.
   */
  private static final class InstanceHolder {
    private static final PointsViewMode_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointsViewMode_HiltModules_KeyModule_ProvideFactory();
  }
}
