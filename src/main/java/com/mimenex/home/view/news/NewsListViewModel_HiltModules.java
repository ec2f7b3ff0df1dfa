/*
 * Registers NewsListViewModel with Hilt through two Dagger modules. BindsModule adds the view
 * model to the ViewModel map, and KeyModule adds a true flag to the key set map under the same
 * class key. The two entries are linked only by that shared key.
 */
package com.mimenex.home.view.news;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register {@link NewsListViewModel} in the map of view model keys and bindings.
 */
public final class NewsListViewModel_HiltModules {
  /**
   * Private constructor; the class exists only to hold the nested modules.
   */
  private NewsListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds needs an abstract method; Dagger builds NewsListViewModel and publishes it as a
     * ViewModel under the class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NewsListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NewsListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger needs no KeyModule instance to call it.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NewsListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key carries the information; the value is always true.
      return true;
    }
  }
}
