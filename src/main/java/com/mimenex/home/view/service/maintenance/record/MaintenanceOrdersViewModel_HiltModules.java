/*
 * Registers MaintenanceOrdersViewModel with Hilt's view-model lookup through two modules.
 * BindsModule puts the view model into the map of ViewModel bindings keyed by its class. KeyModule
 * adds the same class key to a separate boolean map that lists which view models Hilt may inject.
 */
package com.mimenex.home.view.service.maintenance.record;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MaintenanceOrdersViewModel_HiltModules {
  private MaintenanceOrdersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MaintenanceOrdersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaintenanceOrdersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MaintenanceOrdersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters; the value is a fixed marker.
      return true;
    }
  }
}
