/*
 * Registers MaintenanceFaultSelectViewModel with Hilt's view-model lookup. BindsModule adds the
 * class to the ViewModel binding map under its class key. KeyModule adds the same key to a boolean
 * key-set map that marks which view models Hilt can inject.
 */
package com.mimenex.home.view.service.maintenance.submit.fault;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MaintenanceFaultSelectViewModel_HiltModules {
  private MaintenanceFaultSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MaintenanceFaultSelectViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaintenanceFaultSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MaintenanceFaultSelectViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a fixed marker, and only the key's presence is consulted.
      return true;
    }
  }
}
