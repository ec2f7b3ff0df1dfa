/*
 * Wraps KeyModule's constant true as a Dagger Factory<Boolean>. get() and the static provide()
 * both call KeyModule.provide(), and create() returns one shared instance.
 */
package com.mimenex.home.view.myengine.setting;

import dagger.internal.Factory;

public final class EngineSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EngineSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EngineSettingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: INSTANCE is made once, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final EngineSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EngineSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
