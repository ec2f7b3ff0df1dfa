/*
 * Wraps KeyModule.provide() in a Dagger Factory of Boolean whose get() is always true; create()
 * returns one shared instance, built lazily on first use of InstanceHolder.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import dagger.internal.Factory;

public final class CurrentStateModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CurrentStateModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CurrentStateModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CurrentStateModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CurrentStateModel_HiltModules_KeyModule_ProvideFactory();
  }
}
