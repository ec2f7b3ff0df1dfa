/*
 * Registers OneKeyClearCodeViewModel with Hilt through two Dagger modules. BindsModule binds it
 * into the Hilt ViewModel map under its class key, and KeyModule adds that key to Hilt's key set.
 * The outer class only groups them.
 */
package com.mimenex.home.view.myengine.onekeyclearcode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OneKeyClearCodeViewModel_HiltModules {
  private OneKeyClearCodeViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(OneKeyClearCodeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OneKeyClearCodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(OneKeyClearCodeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // This value is constant, so only the class key of the entry differs between view models.
      return true;
    }
  }
}
