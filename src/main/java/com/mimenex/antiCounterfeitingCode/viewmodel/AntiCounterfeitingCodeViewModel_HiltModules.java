/*
 * Registers AntiCounterfeitingCodeViewModel with Hilt through two Dagger modules. BindsModule
 * binds the view model into a multibound ViewModel map, keyed lazily by its class. KeyModule
 * contributes the same class key, mapped to true, to the key set marked by
 * HiltViewModelMap.KeySet.
 */
package com.mimenex.antiCounterfeitingCode.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AntiCounterfeitingCodeViewModel_HiltModules {
  private AntiCounterfeitingCodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AntiCounterfeitingCodeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AntiCounterfeitingCodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AntiCounterfeitingCodeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
