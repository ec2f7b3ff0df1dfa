/*
 * Connects VehicleAnalysisViewModel to Hilt's ViewModel lookup through two Dagger modules with a
 * common class key. BindsModule adds the instance to the map of ViewModel providers, and KeyModule
 * adds the key to the key set.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VehicleAnalysisViewModel_HiltModules {
  private VehicleAnalysisViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract Binds method lets Dagger treat the injected VehicleAnalysisViewModel as a
     * ViewModel without a separate provider.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VehicleAnalysisViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VehicleAnalysisViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VehicleAnalysisViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
