/*
 * Registers CounterfeitGoodsReportViewMode with Hilt's view model support through two Dagger
 * modules. BindsModule puts the view model into the ViewModel map under its class key. KeyModule
 * adds the same class key to Hilt's key set, which marks the class as injectable.
 */
package com.mimenex.shoppingMall.view.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CounterfeitGoodsReportViewMode_HiltModules {
    private CounterfeitGoodsReportViewMode_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        /**
         * LazyClassKey keys the entry by class name, so the view model class is not loaded until
         * it is requested.
         */
        @LazyClassKey(CounterfeitGoodsReportViewMode.class)
        @Binds
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel binds(CounterfeitGoodsReportViewMode counterfeitGoodsReportViewMode);

        private BindsModule() {
        }
    }

    @Module
    public static final class KeyModule {
        @Provides
        @LazyClassKey(CounterfeitGoodsReportViewMode.class)
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Only the key's presence in the set matters, so the value is a constant true.
            return true;
        }

        private KeyModule() {
        }
    }
}
