/*
 * Registers CloudServiceViewModel in Hilt's view model maps under a lazy class key. BindsModule
 * maps that key to the view model itself, so Hilt can build it on demand. KeyModule adds the same
 * key to Hilt's key set.
 */
package com.mimenex.cloudService.features.home.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CloudServiceViewModel_HiltModules {
  private CloudServiceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CloudServiceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CloudServiceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CloudServiceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a marker: what matters is that the key is present in the key set, not
      // its value.
      return true;
    }
  }
}
