/*
 * Registers ServiceMessageDetailsViewModel with Hilt's view model maps through two modules that
 * use the same class key: BindsModule maps it to the view model typed as ViewModel, KeyModule adds
 * it to the key set.
 */
package com.mimenex.mine.view.message.service.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ServiceMessageDetailsViewModel_HiltModules {
  private ServiceMessageDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ServiceMessageDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ServiceMessageDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ServiceMessageDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry value is fixed at true, so only the key carries meaning.
      return true;
    }
  }
}
