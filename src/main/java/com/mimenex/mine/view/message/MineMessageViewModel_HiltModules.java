/*
 * Hooks MineMessageViewModel into Hilt's view-model map using two Dagger modules. BindsModule
 * binds the concrete view model as a ViewModel under a lazy class key in the HiltViewModelMap.
 * KeyModule adds that same class key to the key set with the value true.
 */
package com.mimenex.mine.view.message;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MineMessageViewModel_HiltModules {
  /**
   * The outer class has a private constructor, so it is never instantiated and only groups the two
   * modules.
   */
  private MineMessageViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MineMessageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MineMessageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MineMessageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
