/*
 * Adds VehicleInspectViewModel to Hilt's ViewModel lookup using two Dagger modules that share its
 * class key. BindsModule contributes the instance to the ViewModel map, and KeyModule contributes
 * the key to the key set.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VehicleInspectViewModel_HiltModules {
  private VehicleInspectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds exposes the injected VehicleInspectViewModel under the ViewModel type, reusing its
     * binding rather than creating a new provider.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VehicleInspectViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VehicleInspectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VehicleInspectViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
