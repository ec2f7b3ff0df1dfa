/*
 * Declares the two Dagger modules that register AddressViewMode with Hilt's view-model lookup.
 * BindsModule enters the view model into the HiltViewModelMap as a ViewModel under its class key.
 * KeyModule adds the same class key to the key set with a true marker.
 */
package com.mimenex.mine.view.addres;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddressViewMode_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated.
   */
  private AddressViewMode_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddressViewMode.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddressViewMode vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddressViewMode.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
