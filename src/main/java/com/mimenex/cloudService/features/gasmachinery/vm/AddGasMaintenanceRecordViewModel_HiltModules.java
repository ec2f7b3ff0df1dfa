/*
 * Registers AddGasMaintenanceRecordViewModel with Hilt's view model maps under one lazy class key:
 * KeyModule puts the key into the key set and BindsModule maps the same key to the view model as a
 * ViewModel.
 */
package com.mimenex.cloudService.features.gasmachinery.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddGasMaintenanceRecordViewModel_HiltModules {
  /**
   * Private constructor, since the class only groups the nested modules.
   */
  private AddGasMaintenanceRecordViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddGasMaintenanceRecordViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant; the map key is what registers the class.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds, so no body runs: the view model's own binding is reused and exposed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AddGasMaintenanceRecordViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddGasMaintenanceRecordViewModel vm);
  }
}
