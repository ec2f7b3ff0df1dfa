/*
 * Registers PrivacyAgreementViewModel with Hilt's ViewModel multibindings. BindsModule places the
 * injected instance, typed as ViewModel, into the map Hilt's view model factory reads. KeyModule
 * adds the same lazy class key to Hilt's key set of injectable view models.
 */
package com.mimenex.mine.view.privacy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrivacyAgreementViewModel_HiltModules {
  private PrivacyAgreementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PrivacyAgreementViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PrivacyAgreementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PrivacyAgreementViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters here; the boolean is a marker, and true is the sole value returned.
      return true;
    }
  }
}
