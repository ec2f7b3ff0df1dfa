/*
 * Adds PhotoViewMode to Hilt: BindsModule binds the instance into the ViewModel map under its lazy
 * class key. KeyModule registers that same key in the key set Hilt consults.
 */
package com.mimenex.mine.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhotoViewMode_HiltModules {
  private PhotoViewMode_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhotoViewMode.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PhotoViewMode vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhotoViewMode.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Marker value only; true is the single value ever produced.
      return true;
    }
  }
}
