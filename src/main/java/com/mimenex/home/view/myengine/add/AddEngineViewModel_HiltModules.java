/*
 * Registers AddEngineViewModel with Hilt using two modules under a single class key. BindsModule
 * places the view model in the ViewModel map. KeyModule places the same key in Hilt's injectable
 * view model key set.
 */
package com.mimenex.home.view.myengine.add;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddEngineViewModel_HiltModules {
  private AddEngineViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed; the injector fills this entry from the view model's own injectable
     * constructor.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AddEngineViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddEngineViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key counts for Hilt's lookup; true is just a value for the map entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AddEngineViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
