/*
 * Makes MachineryFuelTankLevelViewModel available to Hilt's view model lookup. BindsModule maps
 * the lazy class key to the view model instance, and KeyModule records the same key in the key
 * set.
 */
package com.mimenex.cloudService.features.machinery.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MachineryFuelTankLevelViewModel_HiltModules {
  private MachineryFuelTankLevelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The lazy class key uses the class name, so the view model class is only loaded when its
     * entry is actually requested.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MachineryFuelTankLevelViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MachineryFuelTankLevelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MachineryFuelTankLevelViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true marks membership; a different value would not remove the key from the
      // set.
      return true;
    }
  }
}
