/*
 * Registers GasMaintenanceRecordViewModel in Hilt's view model maps under a single lazy class key:
 * KeyModule places the key in the key set and BindsModule maps the same key to the view model as a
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

public final class GasMaintenanceRecordViewModel_HiltModules {
  /**
   * Private constructor; the class only groups the nested modules.
   */
  private GasMaintenanceRecordViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GasMaintenanceRecordViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned value is constant; the map key is what counts.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds, so nothing executes here: the view model's own binding is reused as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GasMaintenanceRecordViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GasMaintenanceRecordViewModel vm);
  }
}
