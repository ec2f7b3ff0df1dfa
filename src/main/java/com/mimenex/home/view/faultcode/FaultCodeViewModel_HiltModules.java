/*
 * Registers FaultCodeViewModel with Hilt's view model support through two modules keyed by the
 * same class. One module maps that key to the view model itself. The other adds the key to Hilt's
 * set of injectable view models.
 */
package com.mimenex.home.view.faultcode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FaultCodeViewModel_HiltModules {
  private FaultCodeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * A binding rather than a provider method, so the constructor-injected view model is handed
     * over as the ViewModel value and no code runs here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FaultCodeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FaultCodeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true has no meaning of its own; only the key's presence in the key-set map
     * matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FaultCodeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
