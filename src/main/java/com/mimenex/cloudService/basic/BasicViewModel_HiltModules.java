/*
 * Registers BasicViewModel with Hilt's view-model map through two modules. One binds the instance
 * into the map under its class key, and the other adds the same class key to the key set with the
 * value true.
 */
package com.mimenex.cloudService.basic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BasicViewModel_HiltModules {
  private BasicViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BasicViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BasicViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BasicViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
