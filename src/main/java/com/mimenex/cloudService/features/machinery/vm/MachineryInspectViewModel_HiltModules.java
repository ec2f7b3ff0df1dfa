/*
 * Adds MachineryInspectViewModel to Hilt's view model map under a lazy class key through
 * BindsModule. KeyModule places the same key in the key set, so the view model can be looked up by
 * class.
 */
package com.mimenex.cloudService.features.machinery.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MachineryInspectViewModel_HiltModules {
  private MachineryInspectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body: the binding only says that this view model is returned as a
     * ViewModel for its key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MachineryInspectViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MachineryInspectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MachineryInspectViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The return value acts as a fixed marker, because only the presence of the key in the set
      // is used.
      return true;
    }
  }
}
