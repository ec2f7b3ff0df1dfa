/*
 * Registers AddMaintenanceRecordViewModel with Hilt's view model maps through two Dagger modules:
 * KeyModule adds its class to the key set, and BindsModule maps the same class key to the concrete
 * instance typed as ViewModel.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddMaintenanceRecordViewModel_HiltModules {
  private AddMaintenanceRecordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddMaintenanceRecordViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what counts is that the class key is in the set.
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddMaintenanceRecordViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddMaintenanceRecordViewModel vm);
  }
}
