/*
 * Registers ServiceMessageViewModel with Hilt's view model maps: BindsModule maps the class key to
 * the view model as a ViewModel, and KeyModule records the same key in the key set.
 */
package com.mimenex.mine.view.message.service;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ServiceMessageViewModel_HiltModules {
  private ServiceMessageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ServiceMessageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ServiceMessageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ServiceMessageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true, since only the key's presence is used.
      return true;
    }
  }
}
