/*
 * Adds GasDrivingAdviceViewModel to Hilt's view model maps under one lazy class key: KeyModule
 * enters the key in the key set and BindsModule maps that key to the view model typed as
 * ViewModel.
 */
package com.mimenex.cloudService.features.gasmachinery.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GasDrivingAdviceViewModel_HiltModules {
  /**
   * Not instantiable; it only holds the two modules.
   */
  private GasDrivingAdviceViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GasDrivingAdviceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant value; only the key entry matters.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body runs: the existing binding for the view model is reused as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GasDrivingAdviceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GasDrivingAdviceViewModel vm);
  }
}
