/*
 * Registers VehicleBrandSelectViewModel with Hilt through two Dagger modules. BindsModule binds it
 * into the Hilt ViewModel map under its class key, and KeyModule adds that key to Hilt's key set.
 * The outer class only groups them.
 */
package com.mimenex.home.view.myengine.brand;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VehicleBrandSelectViewModel_HiltModules {
  private VehicleBrandSelectViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(VehicleBrandSelectViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VehicleBrandSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(VehicleBrandSelectViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant, so the entry adds nothing beyond its class key.
      return true;
    }
  }
}
