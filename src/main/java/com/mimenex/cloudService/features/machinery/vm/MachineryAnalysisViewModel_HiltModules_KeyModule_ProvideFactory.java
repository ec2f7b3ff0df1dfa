/*
 * Wraps the MachineryAnalysisViewModel key-set marker as a Factory<Boolean>. get() defers to the
 * static provide(), which returns KeyModule's constant. create() always returns the same
 * preallocated instance.
 */
package com.mimenex.cloudService.features.machinery.vm;

import dagger.internal.Factory;

public final class MachineryAnalysisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MachineryAnalysisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MachineryAnalysisViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created lazily and thread-safely through class initialization the first time
   * create() reads INSTANCE, and no locking is needed.
   */
  private static final class InstanceHolder {
    private static final MachineryAnalysisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MachineryAnalysisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
