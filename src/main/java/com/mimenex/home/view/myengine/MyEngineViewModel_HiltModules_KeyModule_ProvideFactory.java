/*
 * Exposes MyEngineViewModel's key-set flag to the injector through a single shared factory.
 */
package com.mimenex.home.view.myengine;

import dagger.internal.Factory;

public final class MyEngineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyEngineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyEngineViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built on the first create() call; the JVM's class-initialisation rules keep this to exactly
   * one instance across threads.
   */
  private static final class InstanceHolder {
    private static final MyEngineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyEngineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
