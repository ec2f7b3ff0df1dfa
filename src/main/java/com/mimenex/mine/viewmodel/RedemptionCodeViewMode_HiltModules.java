/*
 * Makes RedemptionCodeViewMode available to Hilt's ViewModel factory. BindsModule enters the
 * injected object into the ViewModel map under its class key. KeyModule enters that same key into
 * the key set that Hilt checks before creating one.
 */
package com.mimenex.mine.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RedemptionCodeViewMode_HiltModules {
  private RedemptionCodeViewMode_HiltModules() {}

  @Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(RedemptionCodeViewMode.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RedemptionCodeViewMode vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(RedemptionCodeViewMode.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
