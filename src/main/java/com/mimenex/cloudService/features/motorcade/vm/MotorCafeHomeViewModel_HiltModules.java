/*
 * Lists MotorCafeHomeViewModel under its class key in two Hilt maps. BindsModule's abstract binds
 * method maps the class to the injected model as a ViewModel, and KeyModule's provide method adds
 * the class to the key set.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MotorCafeHomeViewModel_HiltModules {
  private MotorCafeHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MotorCafeHomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MotorCafeHomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MotorCafeHomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the entry records the class key.
      return true;
    }
  }
}
