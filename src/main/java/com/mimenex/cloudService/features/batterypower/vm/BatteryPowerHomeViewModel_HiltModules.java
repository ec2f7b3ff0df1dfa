/*
 * Registers BatteryPowerHomeViewModel with Hilt's view-model lookup through two map contributions
 * that share one lazy class key. The private constructors mean that only the static and abstract
 * members are ever used.
 */
package com.mimenex.cloudService.features.batterypower.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BatteryPowerHomeViewModel_HiltModules {
  private BatteryPowerHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds this view model, typed as ViewModel, to the HiltViewModelMap multibinding under its
     * class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BatteryPowerHomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BatteryPowerHomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Places the class key in the HiltViewModelMap key set; the value is always true, and only the
     * presence of the key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BatteryPowerHomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
