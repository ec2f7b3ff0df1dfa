/*
 * Registers NotificationMessaeViewModel with Hilt's view model maps through two Dagger modules
 * keyed by the same class: BindsModule maps the key to the view model upcast to ViewModel, and
 * KeyModule adds the key to the key set.
 */
package com.mimenex.mine.view.message.notification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationMessaeViewModel_HiltModules {
  private NotificationMessaeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NotificationMessaeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NotificationMessaeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationMessaeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true, so this map carries its information only through its keys.
      return true;
    }
  }
}
