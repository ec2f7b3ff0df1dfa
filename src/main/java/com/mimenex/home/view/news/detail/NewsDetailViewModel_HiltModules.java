/*
 * Registers NewsDetailViewModel with Hilt through two Dagger modules. BindsModule places the view
 * model in the ViewModel map, and KeyModule places a true flag under the same class key in the key
 * set map. Both must use the same key class to stay matched.
 */
package com.mimenex.home.view.news.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register {@link NewsDetailViewModel} in the map of view model keys and bindings.
 */
public final class NewsDetailViewModel_HiltModules {
  /**
   * Private constructor keeps this holder of nested modules from being instantiated.
   */
  private NewsDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds requires an abstract method; Dagger supplies NewsDetailViewModel and exposes it as a
     * ViewModel under the class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NewsDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NewsDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger can call it without creating a KeyModule instance.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NewsDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key of this entry matters; the value is always true.
      return true;
    }
  }
}
