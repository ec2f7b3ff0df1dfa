/*
 * Exposes KeyModule.provide to Dagger as a Boolean factory. create returns one shared instance
 * from InstanceHolder, which the JVM builds lazily and only once when that class is first
 * initialized. get boxes the constant true.
 */
package com.mimenex.shoppingMall.view.report;

import dagger.internal.Factory;

public final class CounterfeitGoodsReportViewMode_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    private static final class InstanceHolder {
        private static final CounterfeitGoodsReportViewMode_HiltModules_KeyModule_ProvideFactory INSTANCE = new CounterfeitGoodsReportViewMode_HiltModules_KeyModule_ProvideFactory();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static CounterfeitGoodsReportViewMode_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return CounterfeitGoodsReportViewMode_HiltModules.KeyModule.provide();
    }
}
