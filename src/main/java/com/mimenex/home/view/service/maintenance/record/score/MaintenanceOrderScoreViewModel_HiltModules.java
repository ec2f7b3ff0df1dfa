/*
 * Makes MaintenanceOrderScoreViewModel reachable through Hilt's view-model lookup. BindsModule
 * enters the class into the ViewModel binding map under its class key. KeyModule enters the same
 * key into a boolean key-set map that marks the class as Hilt-injectable.
 */
package com.mimenex.home.view.service.maintenance.record.score;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MaintenanceOrderScoreViewModel_HiltModules {
  private MaintenanceOrderScoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MaintenanceOrderScoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaintenanceOrderScoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MaintenanceOrderScoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned true is a marker, and the lookup relies only on the key being present.
      return true;
    }
  }
}
