/*
 * Registers LocationAnticCounterfeitingMapViewModel with Hilt through two Dagger modules.
 * BindsModule maps the view model, as a ViewModel, into a map keyed lazily by its class. KeyModule
 * puts the same class key into the key set with the value true, so both maps share one key.
 */
package com.mimenex.antiCounterfeitingCode.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocationAnticCounterfeitingMapViewModel_HiltModules {
  private LocationAnticCounterfeitingMapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocationAnticCounterfeitingMapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LocationAnticCounterfeitingMapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocationAnticCounterfeitingMapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
