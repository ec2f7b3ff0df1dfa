/*
 * Registers MyEngineViewModel with Hilt through two modules sharing one class key. One supplies
 * the view model as a ViewModel map value. The other adds the key to Hilt's injectable view model
 * set.
 */
package com.mimenex.home.view.myengine;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyEngineViewModel_HiltModules {
  private MyEngineViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Bodiless binding: the injector reuses the view model's constructor injection to fill this
     * map entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MyEngineViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MyEngineViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean is a placeholder value; Hilt reads only whether this key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyEngineViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
