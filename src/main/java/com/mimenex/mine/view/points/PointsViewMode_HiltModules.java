/*
 * Registers PointsViewMode with Hilt's view model maps: BindsModule maps the class key to the
 * instance typed as ViewModel, and KeyModule adds that same key to the key set.
 */
package com.mimenex.mine.view.points;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PointsViewMode_HiltModules {
  private PointsViewMode_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PointsViewMode.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PointsViewMode vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PointsViewMode.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true, since only the key matters here.
      return true;
    }
  }
}
