/*
 * Registers MyBalanceModel with Hilt's view model multibindings. BindsModule maps
 * MyBalanceModel.class, as a lazy key, to the instance typed as ViewModel. KeyModule adds that key
 * to Hilt's key set.
 */
package com.mimenex.mine.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyBalanceModel_HiltModules {
  private MyBalanceModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyBalanceModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MyBalanceModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyBalanceModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A fixed marker; the returned value never changes, and only the key matters.
      return true;
    }
  }
}
