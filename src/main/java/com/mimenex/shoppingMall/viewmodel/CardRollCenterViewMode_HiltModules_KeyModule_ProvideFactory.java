/*
 * Adapts KeyModule.provide to Dagger's Factory of Boolean. create hands back one stateless
 * instance held in InstanceHolder, which is built on first access. get wraps provide's constant
 * true.
 */
package com.mimenex.shoppingMall.viewmodel;

import dagger.internal.Factory;

public final class CardRollCenterViewMode_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    private static final class InstanceHolder {
        private static final CardRollCenterViewMode_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardRollCenterViewMode_HiltModules_KeyModule_ProvideFactory();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static CardRollCenterViewMode_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return CardRollCenterViewMode_HiltModules.KeyModule.provide();
    }
}
