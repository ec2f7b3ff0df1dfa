/*
 * Hooks MaintenanceSubmitViewModel into Hilt's view-model lookup. BindsModule places it in the
 * ViewModel binding map under its class key. KeyModule places the same class key into a boolean
 * key-set map, which marks the class as one Hilt may create.
 */
package com.mimenex.home.view.service.maintenance.submit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MaintenanceSubmitViewModel_HiltModules {
  private MaintenanceSubmitViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MaintenanceSubmitViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaintenanceSubmitViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MaintenanceSubmitViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true marks membership; the key, not the value, is what the lookup reads.
      return true;
    }
  }
}
