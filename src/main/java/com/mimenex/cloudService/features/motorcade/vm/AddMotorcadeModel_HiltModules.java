/*
 * Registers AddMotorcadeModel with Hilt's ViewModel multibindings. BindsModule maps the model's
 * class key to the injected instance typed as ViewModel, KeyModule puts the same key into the key
 * set with value true, and private constructors stop all three classes from being instantiated.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddMotorcadeModel_HiltModules {
  private AddMotorcadeModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddMotorcadeModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddMotorcadeModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddMotorcadeModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
