/*
 * Registers ServiceStationViewModel with Hilt's view model maps through two modules keyed by the
 * same lazily resolved class key. BindsModule supplies the instance under that key, and KeyModule
 * adds a marker entry saying the class can be injected.
 */
package com.mimenex.home.view.service.station;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ServiceStationViewModel_HiltModules {
  private ServiceStationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here must match KeyModule's key, or the instance map and the key set would disagree
     * about this view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ServiceStationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ServiceStationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ServiceStationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true only marks presence, because the map key carries the information.
      return true;
    }
  }
}
