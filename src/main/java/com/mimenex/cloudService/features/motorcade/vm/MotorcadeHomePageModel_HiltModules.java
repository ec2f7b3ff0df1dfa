/*
 * Ties MotorcadeHomePageModel into Hilt's ViewModel lookup. BindsModule binds the model as a
 * ViewModel in a map keyed by its class, and KeyModule records the same class key in the key-set
 * map with a constant value.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MotorcadeHomePageModel_HiltModules {
  private MotorcadeHomePageModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Private constructor; the module is used only through its abstract binding method.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MotorcadeHomePageModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MotorcadeHomePageModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MotorcadeHomePageModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
