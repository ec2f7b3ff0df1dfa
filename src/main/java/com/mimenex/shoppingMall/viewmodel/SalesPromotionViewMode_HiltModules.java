/*
 * Adds SalesPromotionViewMode to Hilt's view model support with two Dagger modules. BindsModule
 * binds the view model into the ViewModel map under its class key. KeyModule puts that key into
 * the key set, telling Hilt the class is injectable.
 */
package com.mimenex.shoppingMall.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SalesPromotionViewMode_HiltModules {
    private SalesPromotionViewMode_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        @LazyClassKey(SalesPromotionViewMode.class)
        @Binds
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel binds(SalesPromotionViewMode salesPromotionViewMode);

        private BindsModule() {
        }
    }

    @Module
    public static final class KeyModule {
        @Provides
        @LazyClassKey(SalesPromotionViewMode.class)
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The returned value is always true. The key in the set is what matters.
            return true;
        }

        private KeyModule() {
        }
    }
}
