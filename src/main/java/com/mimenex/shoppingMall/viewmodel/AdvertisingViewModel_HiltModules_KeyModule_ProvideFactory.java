/*
 * Presents KeyModule.provide as a Dagger Factory of Boolean. InstanceHolder creates the single
 * shared instance lazily and thread-safely on the first call to create. get returns the boxed
 * constant true.
 */
package com.mimenex.shoppingMall.viewmodel;

import dagger.internal.Factory;

public final class AdvertisingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    private static final class InstanceHolder {
        private static final AdvertisingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvertisingViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static AdvertisingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AdvertisingViewModel_HiltModules.KeyModule.provide();
    }
}
