/*
 * Registers MyOrderViewMode with Hilt's view model maps: BindsModule maps the class key to the
 * instance as a ViewModel, and KeyModule puts the same key into the key set.
 */
package com.mimenex.mine.view.order;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyOrderViewMode_HiltModules {
  private MyOrderViewMode_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyOrderViewMode.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MyOrderViewMode vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyOrderViewMode.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true, since the key set uses only the key.
      return true;
    }
  }
}
