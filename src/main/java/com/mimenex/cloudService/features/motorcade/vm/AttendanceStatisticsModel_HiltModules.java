/*
 * Adds AttendanceStatisticsModel to Hilt's ViewModel maps. In BindsModule, binds maps the class
 * key to the injected model as a ViewModel, while KeyModule's provide records the same key in the
 * key set with value true; every class here has a private constructor.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AttendanceStatisticsModel_HiltModules {
  private AttendanceStatisticsModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AttendanceStatisticsModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AttendanceStatisticsModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AttendanceStatisticsModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
