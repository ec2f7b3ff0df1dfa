/*
 * Registers ScannerFormsViewModel with Hilt's view-model maps under its class key. KeyModule adds
 * the class to the key set, and BindsModule maps that same key to the view model as a ViewModel.
 */
package com.mimenex.home.view.scanner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScannerFormsViewModel_HiltModules {
  private ScannerFormsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScannerFormsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key in the key set matters, and the map entry needs some value,
      // so it is always true.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScannerFormsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScannerFormsViewModel vm);
  }
}
