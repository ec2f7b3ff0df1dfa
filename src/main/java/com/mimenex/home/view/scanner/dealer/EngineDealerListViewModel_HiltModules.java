/*
 * Makes EngineDealerListViewModel known to Hilt under its class key. KeyModule puts the key into
 * the key set, and BindsModule binds the concrete view model into the ViewModel map under the same
 * key.
 */
package com.mimenex.home.view.scanner.dealer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EngineDealerListViewModel_HiltModules {
  private EngineDealerListViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EngineDealerListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set cares only that the key exists, so the entry's value is a constant true.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the injected EngineDealerListViewModel as a ViewModel map value without a method
     * body; the key must match KeyModule's key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EngineDealerListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EngineDealerListViewModel vm);
  }
}
