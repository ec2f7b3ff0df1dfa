/*
 * Links VehicleTrackViewModel into Hilt's ViewModel lookup through two Dagger modules with one
 * class key. BindsModule places the instance in the ViewModel provider map, and KeyModule places
 * the same key in the key set.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VehicleTrackViewModel_HiltModules {
  private VehicleTrackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The bodiless Binds method aliases the injected VehicleTrackViewModel as a ViewModel, so no
     * extra provider is written.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VehicleTrackViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VehicleTrackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VehicleTrackViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
