/*
 * Lets Hilt find MachineryAnalysisViewModel by class. BindsModule puts the view model into Hilt's
 * view model map under a lazy class key, and KeyModule adds the same key to the matching key set.
 */
package com.mimenex.cloudService.features.machinery.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MachineryAnalysisViewModel_HiltModules {
  private MachineryAnalysisViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MachineryAnalysisViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MachineryAnalysisViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MachineryAnalysisViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key in the set counts, and the true value is a fixed marker.
      return true;
    }
  }
}
