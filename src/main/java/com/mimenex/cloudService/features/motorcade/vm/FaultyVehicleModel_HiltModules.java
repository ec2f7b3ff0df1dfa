/*
 * Registers FaultyVehicleModel with Hilt's ViewModel lookup through two Dagger modules keyed by
 * the model's class. BindsModule puts the injected model into the ViewModel map, and KeyModule
 * adds the same class key to the key-set map.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FaultyVehicleModel_HiltModules {
  private FaultyVehicleModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FaultyVehicleModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FaultyVehicleModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FaultyVehicleModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; the entry exists to record the class key.
      return true;
    }
  }
}
