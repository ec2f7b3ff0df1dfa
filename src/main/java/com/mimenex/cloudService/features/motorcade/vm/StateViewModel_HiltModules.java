/*
 * Registers StateViewModel with Hilt through two Dagger modules that share the class key.
 * BindsModule puts the model into the ViewModel map, and KeyModule puts a constant entry into the
 * key-set map.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StateViewModel_HiltModules {
  private StateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is fixed; the entry records the class key.
      return true;
    }
  }
}
