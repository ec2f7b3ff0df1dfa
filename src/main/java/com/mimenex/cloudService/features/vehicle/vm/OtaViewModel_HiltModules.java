/*
 * Makes OtaViewModel available to Hilt's ViewModel lookup with two modules keyed by its class.
 * BindsModule puts the instance into the ViewModel map, and KeyModule marks the same class key as
 * present in the key set.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OtaViewModel_HiltModules {
  private OtaViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OtaViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OtaViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is what the key set uses, and every such entry here returns true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OtaViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
