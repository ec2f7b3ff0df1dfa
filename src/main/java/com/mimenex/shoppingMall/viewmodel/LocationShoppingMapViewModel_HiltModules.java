/*
 * Connects LocationShoppingMapViewModel to Hilt through two Dagger modules. BindsModule places the
 * view model in the ViewModel map keyed by its class. KeyModule adds the matching class key to
 * Hilt's key set, which marks the class as a Hilt view model.
 */
package com.mimenex.shoppingMall.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocationShoppingMapViewModel_HiltModules {
    private LocationShoppingMapViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        @LazyClassKey(LocationShoppingMapViewModel.class)
        @Binds
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel binds(LocationShoppingMapViewModel locationShoppingMapViewModel);

        private BindsModule() {
        }
    }

    @Module
    public static final class KeyModule {
        @Provides
        @LazyClassKey(LocationShoppingMapViewModel.class)
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Always true. Only membership of the key in the set is used.
            return true;
        }

        private KeyModule() {
        }
    }
}
