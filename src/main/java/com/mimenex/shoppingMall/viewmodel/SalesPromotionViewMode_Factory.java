package com.mimenex.shoppingMall.viewmodel;

import com.mimenex.shoppingMall.respository.RepositoryShoppingMall;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates SalesPromotionViewMode objects for Dagger, each given a RepositoryShoppingMall from the
 * provider kept since create. newInstance is the single construction point, shared by get and by
 * direct callers.
 */
public final class SalesPromotionViewMode_Factory implements Factory<SalesPromotionViewMode> {
    private final Provider<RepositoryShoppingMall> repositoryShoppingMallProvider;

    public SalesPromotionViewMode_Factory(Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
        this.repositoryShoppingMallProvider = repositoryShoppingMallProvider;
    }

    @Override
    public SalesPromotionViewMode get() {
        // Each call yields a new view model and asks the repository provider again. That
        // provider's scope decides whether the repository is shared.
        return newInstance(this.repositoryShoppingMallProvider.get());
    }

    public static SalesPromotionViewMode_Factory create(Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
        return new SalesPromotionViewMode_Factory(repositoryShoppingMallProvider);
    }

    public static SalesPromotionViewMode newInstance(RepositoryShoppingMall repositoryShoppingMall) {
        return new SalesPromotionViewMode(repositoryShoppingMall);
    }
}
