/*
 * Registers FaultCodeDetailViewModel with Hilt by pairing two modules under one class key.
 * BindsModule exposes the view model as a ViewModel map entry. KeyModule records the same key in
 * the set Hilt checks to see which view models it may inject.
 */
package com.mimenex.home.view.faultcode.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FaultCodeDetailViewModel_HiltModules {
  private FaultCodeDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract and bodiless: the injector reuses the view model's own constructor binding for this
     * map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FaultCodeDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FaultCodeDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key's presence is used; the constant true is filler for the map value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FaultCodeDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
