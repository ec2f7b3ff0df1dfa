/*
 * Registers AntiBGViewModel with Hilt's view model lookup through two Dagger modules. BindsModule
 * puts the view model into a map keyed by its class, and KeyModule adds that same class key to the
 * key set with the value true.
 */
package com.mimenex.antiCounterfeitingCode.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AntiBGViewModel_HiltModules {
  private AntiBGViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AntiBGViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AntiBGViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AntiBGViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
