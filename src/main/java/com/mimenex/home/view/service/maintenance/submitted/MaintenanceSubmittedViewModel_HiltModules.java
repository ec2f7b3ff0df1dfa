/*
 * Makes MaintenanceSubmittedViewModel available through Hilt's view-model lookup. BindsModule maps
 * its class key to the view model in the ViewModel binding map. KeyModule records the same key in
 * a boolean key-set map, which marks the class as Hilt-injectable.
 */
package com.mimenex.home.view.service.maintenance.submitted;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MaintenanceSubmittedViewModel_HiltModules {
  private MaintenanceSubmittedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MaintenanceSubmittedViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaintenanceSubmittedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MaintenanceSubmittedViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // True acts only as a membership marker for the key.
      return true;
    }
  }
}
