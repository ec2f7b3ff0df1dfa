/*
 * Registers AddBatteryViewModel with Hilt through two Dagger modules. BindsModule adds the view
 * model to the ViewModel map, and KeyModule adds a true flag under the same class key to the key
 * set map. The two entries are paired by that shared key.
 */
package com.mimenex.home.view.mypowerbattery.add;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register {@link AddBatteryViewModel} in the map of view model keys and bindings.
 */
public final class AddBatteryViewModel_HiltModules {
  /**
   * Private constructor; this class only groups the nested modules.
   */
  private AddBatteryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds needs an abstract method; Dagger builds AddBatteryViewModel itself and publishes it as
     * a ViewModel under the class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AddBatteryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddBatteryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so no KeyModule instance is needed for Dagger to call it.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AddBatteryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry's key carries the meaning; the value is always true.
      return true;
    }
  }
}
