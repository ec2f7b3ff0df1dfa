/*
 * Registers DrivingCompanionBoxUnbindingViewModel with Hilt's ViewModel support through two Dagger
 * modules. BindsModule puts it into the Hilt ViewModel map under its class key, and KeyModule adds
 * the same key to Hilt's key set. The outer class only groups these modules and cannot be
 * instantiated.
 */
package com.mimenex.home.view.myengine.box.unbinding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DrivingCompanionBoxUnbindingViewModel_HiltModules {
  private DrivingCompanionBoxUnbindingViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(DrivingCompanionBoxUnbindingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DrivingCompanionBoxUnbindingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(DrivingCompanionBoxUnbindingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant, so each entry carries nothing beyond its class key.
      return true;
    }
  }
}
