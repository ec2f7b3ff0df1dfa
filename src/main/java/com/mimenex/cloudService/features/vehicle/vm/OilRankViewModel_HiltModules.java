/*
 * Registers OilRankViewModel with Hilt's ViewModel lookup through two Dagger modules that share
 * one class key: BindsModule places the instance in the map of ViewModel providers, and KeyModule
 * records that same key in a separate key set.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OilRankViewModel_HiltModules {
  private OilRankViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * With no body, Binds makes Dagger reuse OilRankViewModel's own binding as a ViewModel rather
     * than add a separate provider.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OilRankViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OilRankViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OilRankViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
