/*
 * Hands AddEngineViewModel's key-set flag to the injector via one shared, stateless factory
 * instance.
 */
package com.mimenex.home.view.myengine.add;

import dagger.internal.Factory;

public final class AddEngineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddEngineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddEngineViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created lazily on the first create() call; class initialisation ensures every caller sees the
   * same single instance.
   */
  private static final class InstanceHolder {
    private static final AddEngineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddEngineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
