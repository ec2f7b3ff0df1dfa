/*
 * Registers MaintenanceTrackingListViewModel with Hilt's view model maps through two modules that
 * use the same lazy class key. BindsModule maps the key to the injected instance, and KeyModule
 * records in the key set that the class is injectable.
 */
package com.mimenex.home.view.service.tracking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MaintenanceTrackingListViewModel_HiltModules {
  private MaintenanceTrackingListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The same lazy class key as KeyModule's keeps this instance binding paired with its key set
     * entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MaintenanceTrackingListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaintenanceTrackingListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MaintenanceTrackingListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true: only the map key matters, and the value just marks the entry.
      return true;
    }
  }
}
