/*
 * Provides Hilt's two bindings for MaintenanceRecordViewModel: a true flag under its class key in
 * the key set, and the instance, typed as ViewModel, under the same key in the view model map.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MaintenanceRecordViewModel_HiltModules {
  private MaintenanceRecordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MaintenanceRecordViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant marker; only the presence of the key matters.
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MaintenanceRecordViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaintenanceRecordViewModel vm);
  }
}
