/*
 * Registers EngineSettingViewModel with Hilt through two Dagger modules. BindsModule binds it into
 * the Hilt ViewModel map by class key, and KeyModule adds that key to Hilt's key set. The outer
 * class only groups them.
 */
package com.mimenex.home.view.myengine.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EngineSettingViewModel_HiltModules {
  private EngineSettingViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(EngineSettingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EngineSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(EngineSettingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant, so the entry means no more than its class key.
      return true;
    }
  }
}
