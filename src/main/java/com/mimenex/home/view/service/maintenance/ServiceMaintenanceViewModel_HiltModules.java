/*
 * Wires ServiceMaintenanceViewModel into Hilt's view-model maps under one class key. KeyModule
 * inserts the key into the key set, while BindsModule maps the key to the view model supplied as a
 * ViewModel.
 */
package com.mimenex.home.view.service.maintenance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ServiceMaintenanceViewModel_HiltModules {
  private ServiceMaintenanceViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ServiceMaintenanceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Returning a constant true is enough, since the key set only needs to contain the class
      // key, not a meaningful value.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Uses the same ServiceMaintenanceViewModel.class key as KeyModule, so the key-set entry and
     * this ViewModel binding stay paired.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ServiceMaintenanceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ServiceMaintenanceViewModel vm);
  }
}
