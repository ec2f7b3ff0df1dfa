/*
 * Supplies FakeReportMall objects to Dagger, each built around an APISchemeShoppingMall taken from
 * the held provider. Dagger calls create once to wrap the provider, then calls get whenever it
 * needs an instance. newInstance lets code build one directly from an API object.
 */
package com.mimenex.shoppingMall.respository;

import com.mimenex.shoppingMall.respository.api.APISchemeShoppingMall;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FakeReportMall_Factory implements Factory<FakeReportMall> {
    private final Provider<APISchemeShoppingMall> apiProvider;

    public FakeReportMall_Factory(Provider<APISchemeShoppingMall> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public FakeReportMall get() {
        // A new FakeReportMall is built on every call, and the provider is asked again each time.
        return newInstance(this.apiProvider.get());
    }

    public static FakeReportMall_Factory create(Provider<APISchemeShoppingMall> apiProvider) {
        return new FakeReportMall_Factory(apiProvider);
    }

    public static FakeReportMall newInstance(APISchemeShoppingMall api) {
        return new FakeReportMall(api);
    }
}
