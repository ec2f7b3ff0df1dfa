/*
 * Supplies RepositoryShoppingMall objects to Dagger, each built from an APISchemeShoppingMall.
 * create wraps the API provider once. Each get call then asks that provider again and passes the
 * result through newInstance, so this factory never keeps an instance of its own.
 */
package com.mimenex.shoppingMall.respository;

import com.mimenex.shoppingMall.respository.api.APISchemeShoppingMall;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryShoppingMall_Factory implements Factory<RepositoryShoppingMall> {
    private final Provider<APISchemeShoppingMall> apiProvider;

    public RepositoryShoppingMall_Factory(Provider<APISchemeShoppingMall> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public RepositoryShoppingMall get() {
        return newInstance(this.apiProvider.get());
    }

    public static RepositoryShoppingMall_Factory create(Provider<APISchemeShoppingMall> apiProvider) {
        return new RepositoryShoppingMall_Factory(apiProvider);
    }

    /**
     * This is the only place the constructor is called, so a change to RepositoryShoppingMall's
     * constructor arguments must be made here.
     */
    public static RepositoryShoppingMall newInstance(APISchemeShoppingMall api) {
        return new RepositoryShoppingMall(api);
    }
}
