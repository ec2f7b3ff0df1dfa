/*
 * Wires SigninViewMode into Hilt: the binds method enters the instance into the ViewModel map
 * under a lazy class key. The provide method puts that same key into the key set Hilt checks
 * before building a view model.
 */
package com.mimenex.mine.view.signin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SigninViewMode_HiltModules {
  private SigninViewMode_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SigninViewMode.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SigninViewMode vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SigninViewMode.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no meaning of its own; presence of the key is what registers the
      // class.
      return true;
    }
  }
}
