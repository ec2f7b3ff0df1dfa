/*
 * Declares the two Hilt map entries that make ScannerFormsSubmittedViewModel injectable by class
 * key. One entry records the key in the key set, and the other maps the key to the constructed
 * view model typed as ViewModel.
 */
package com.mimenex.home.view.scanner.submitted;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScannerFormsSubmittedViewModel_HiltModules {
  private ScannerFormsSubmittedViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScannerFormsSubmittedViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no meaning beyond being the entry's value; membership of the key in
      // the set is what counts.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Both modules use ScannerFormsSubmittedViewModel.class as the key, so a lookup through the
     * key set finds the matching binding here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ScannerFormsSubmittedViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScannerFormsSubmittedViewModel vm);
  }
}
