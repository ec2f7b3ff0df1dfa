/*
 * Hooks FuelConsumptionRankingModel into Hilt's ViewModel lookup with two Dagger modules that both
 * use the model's class as the map key. BindsModule contributes the model to the ViewModel map,
 * and KeyModule contributes an entry to the key-set map.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FuelConsumptionRankingModel_HiltModules {
  private FuelConsumptionRankingModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FuelConsumptionRankingModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FuelConsumptionRankingModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FuelConsumptionRankingModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is fixed; the entry records the class key.
      return true;
    }
  }
}
