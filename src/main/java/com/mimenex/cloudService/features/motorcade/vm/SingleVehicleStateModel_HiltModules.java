/*
 * Enrolls SingleVehicleStateModel in Hilt's ViewModel maps through two Dagger modules keyed by the
 * model's class. BindsModule maps the class to the injected model as a ViewModel, and KeyModule
 * adds the class to the key set.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SingleVehicleStateModel_HiltModules {
  private SingleVehicleStateModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SingleVehicleStateModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SingleVehicleStateModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SingleVehicleStateModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The map value is constant; the class key is what the entry records.
      return true;
    }
  }
}
