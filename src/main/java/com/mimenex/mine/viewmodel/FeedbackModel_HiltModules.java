/*
 * Enters FeedbackModel into Hilt's ViewModel multibinding map through BindsModule. Through
 * KeyModule, it adds the class to the key set of Hilt-injected view models. Both entries use
 * FeedbackModel.class as a lazy class key.
 */
package com.mimenex.mine.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeedbackModel_HiltModules {
  private FeedbackModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FeedbackModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FeedbackModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeedbackModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant marker: the map value is never varied; only the key's presence counts.
      return true;
    }
  }
}
