/*
 * Turns KeyModule.provide into a Dagger Factory of Boolean. create returns one shared instance
 * from InstanceHolder, which is initialized on first use. get returns provide's true, boxed.
 */
package com.mimenex.shoppingMall.viewmodel;

import dagger.internal.Factory;

public final class SalesPromotionViewMode_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    private static final class InstanceHolder {
        private static final SalesPromotionViewMode_HiltModules_KeyModule_ProvideFactory INSTANCE = new SalesPromotionViewMode_HiltModules_KeyModule_ProvideFactory();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static SalesPromotionViewMode_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return SalesPromotionViewMode_HiltModules.KeyModule.provide();
    }
}
