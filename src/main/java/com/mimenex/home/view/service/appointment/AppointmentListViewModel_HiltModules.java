/*
 * Registers AppointmentListViewModel in Hilt's view-model maps by its class key. KeyModule
 * contributes the key-set entry, and BindsModule contributes the ViewModel binding under the same
 * key.
 */
package com.mimenex.home.view.service.appointment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppointmentListViewModel_HiltModules {
  private AppointmentListViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppointmentListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is fixed at true because only the key's presence in the set is used.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppointmentListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppointmentListViewModel vm);
  }
}
