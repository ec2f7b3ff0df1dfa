/*
 * Wires AdvertisingViewModel into Hilt through two Dagger modules. BindsModule adds the view model
 * to the ViewModel multibinding map under its class key. KeyModule puts that key into the Hilt
 * view model key set, which Hilt checks to decide that the class is injectable.
 */
package com.mimenex.shoppingMall.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdvertisingViewModel_HiltModules {
    private AdvertisingViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        @LazyClassKey(AdvertisingViewModel.class)
        @Binds
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel binds(AdvertisingViewModel advertisingViewModel);

        private BindsModule() {
        }
    }

    @Module
    public static final class KeyModule {
        @Provides
        @LazyClassKey(AdvertisingViewModel.class)
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The value is never false, because inclusion in the key set is the whole signal.
            return true;
        }

        private KeyModule() {
        }
    }
}
