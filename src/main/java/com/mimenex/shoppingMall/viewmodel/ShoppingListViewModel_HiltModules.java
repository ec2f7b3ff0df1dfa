/*
 * Adds ShoppingListViewModel to Hilt's view-model lookup. BindsModule binds the injected instance
 * as a ViewModel under its class key, and KeyModule adds that class key to the set tagged
 * HiltViewModelMap.KeySet.
 */
package com.mimenex.shoppingMall.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShoppingListViewModel_HiltModules {
  /**
   * Acts only as a holder for the nested modules; the private constructor blocks instantiation.
   */
  private ShoppingListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShoppingListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShoppingListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShoppingListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's entry in the set counts, so the boolean is a fixed true.
      return true;
    }
  }
}
