/*
 * Registers LiveBroadcastViewMode with Hilt using two Dagger modules. BindsModule adds the view
 * model to the ViewModel map under its class key. KeyModule inserts that key into Hilt's view
 * model key set to mark the class as injectable.
 */
package com.mimenex.shoppingMall.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LiveBroadcastViewMode_HiltModules {
    private LiveBroadcastViewMode_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        @LazyClassKey(LiveBroadcastViewMode.class)
        @Binds
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel binds(LiveBroadcastViewMode liveBroadcastViewMode);

        private BindsModule() {
        }
    }

    @Module
    public static final class KeyModule {
        @Provides
        @LazyClassKey(LiveBroadcastViewMode.class)
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Constant true, because the set entry is what counts.
            return true;
        }

        private KeyModule() {
        }
    }
}
