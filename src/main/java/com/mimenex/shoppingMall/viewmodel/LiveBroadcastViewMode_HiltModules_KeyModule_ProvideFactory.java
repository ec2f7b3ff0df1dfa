/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. The lone instance lives in
 * InstanceHolder and is created on first use of create. get boxes provide's true.
 */
package com.mimenex.shoppingMall.viewmodel;

import dagger.internal.Factory;

public final class LiveBroadcastViewMode_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    private static final class InstanceHolder {
        private static final LiveBroadcastViewMode_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveBroadcastViewMode_HiltModules_KeyModule_ProvideFactory();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static LiveBroadcastViewMode_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return LiveBroadcastViewMode_HiltModules.KeyModule.provide();
    }
}
