/*
 * Hooks CardRollCenterViewMode into Hilt with two Dagger modules. BindsModule binds the view model
 * into the ViewModel map keyed by its class. KeyModule contributes the same class key to the key
 * set, so Hilt treats the class as one of its view models.
 */
package com.mimenex.shoppingMall.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CardRollCenterViewMode_HiltModules {
    private CardRollCenterViewMode_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        @LazyClassKey(CardRollCenterViewMode.class)
        @Binds
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel binds(CardRollCenterViewMode cardRollCenterViewMode);

        private BindsModule() {
        }
    }

    @Module
    public static final class KeyModule {
        @Provides
        @LazyClassKey(CardRollCenterViewMode.class)
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The boolean always reads true. Only the key in the set carries meaning.
            return true;
        }

        private KeyModule() {
        }
    }
}
