/*
 * Offers KeyModule.provide to Dagger as a Factory of Boolean. create returns one shared instance,
 * which InstanceHolder builds lazily and once. get boxes the constant true that provide returns.
 */
package com.mimenex.shoppingMall.viewmodel;

import dagger.internal.Factory;

public final class LocationShoppingMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    private static final class InstanceHolder {
        private static final LocationShoppingMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationShoppingMapViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static LocationShoppingMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return LocationShoppingMapViewModel_HiltModules.KeyModule.provide();
    }
}
