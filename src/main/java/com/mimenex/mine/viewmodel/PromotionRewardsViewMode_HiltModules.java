/*
 * Registers PromotionRewardsViewMode with Hilt's ViewModel support through two Dagger modules.
 * BindsModule puts the injected instance, typed as ViewModel, into the map that Hilt's ViewModel
 * factory reads. KeyModule puts the same class key into the key set that marks the class as
 * Hilt-creatable.
 */
package com.mimenex.mine.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PromotionRewardsViewMode_HiltModules {
  private PromotionRewardsViewMode_HiltModules() {}

  @Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(PromotionRewardsViewMode.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PromotionRewardsViewMode vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(PromotionRewardsViewMode.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
