/*
 * Wraps the constant true from SetViewModel's KeyModule in a Factory. create shares a single
 * instance, and get delegates through provide.
 */
package com.mimenex.mine.viewmodel;

import dagger.internal.Factory;

public final class SetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until create is first called.
   */
  private static final class InstanceHolder {
    private static final SetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
