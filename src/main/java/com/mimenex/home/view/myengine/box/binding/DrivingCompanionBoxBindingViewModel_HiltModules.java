/*
 * Registers DrivingCompanionBoxBindingViewModel with Hilt using two modules keyed by the same
 * class. One puts the view model into the ViewModel map. The other adds the key to the set Hilt
 * consults to decide whether the view model is injectable.
 */
package com.mimenex.home.view.myengine.box.binding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DrivingCompanionBoxBindingViewModel_HiltModules {
  private DrivingCompanionBoxBindingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The injector fills this entry from the view model's constructor injection, so no factory
     * code is written here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DrivingCompanionBoxBindingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DrivingCompanionBoxBindingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Hilt uses only the presence of the key; the true value is never inspected.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DrivingCompanionBoxBindingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
