/*
 * Registers GasVehicleAnalysisViewModel with Hilt's view model maps under one lazy class key:
 * KeyModule adds the key to the key set and BindsModule maps the same key to the view model
 * exposed as ViewModel.
 */
package com.mimenex.cloudService.features.gasmachinery.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GasVehicleAnalysisViewModel_HiltModules {
  /**
   * Private constructor; the class only holds the two modules.
   */
  private GasVehicleAnalysisViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GasVehicleAnalysisViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant value; registration comes from the map key.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds, so no body runs: the view model's own binding is reused as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GasVehicleAnalysisViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GasVehicleAnalysisViewModel vm);
  }
}
