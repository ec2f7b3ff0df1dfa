/*
 * Builds CounterfeitGoodsReportViewMode objects for Dagger from a FakeReportMall provider that
 * create stores once. Both get and direct callers go through newInstance.
 */
package com.mimenex.shoppingMall.view.report;

import com.mimenex.shoppingMall.respository.FakeReportMall;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CounterfeitGoodsReportViewMode_Factory implements Factory<CounterfeitGoodsReportViewMode> {
    private final Provider<FakeReportMall> fakeReportMallProvider;

    public CounterfeitGoodsReportViewMode_Factory(Provider<FakeReportMall> fakeReportMallProvider) {
        this.fakeReportMallProvider = fakeReportMallProvider;
    }

    @Override
    public CounterfeitGoodsReportViewMode get() {
        // Nothing is cached here: each call makes a new view model. Whether the FakeReportMall it
        // receives is shared depends on how that provider is scoped.
        return newInstance(this.fakeReportMallProvider.get());
    }

    public static CounterfeitGoodsReportViewMode_Factory create(Provider<FakeReportMall> fakeReportMallProvider) {
        return new CounterfeitGoodsReportViewMode_Factory(fakeReportMallProvider);
    }

    public static CounterfeitGoodsReportViewMode newInstance(FakeReportMall fakeReportMall) {
        return new CounterfeitGoodsReportViewMode(fakeReportMall);
    }
}
