package com.mimenex.shoppingMall.viewmodel;

import com.mimenex.shoppingMall.respository.RepositoryShoppingMall;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AdvertisingViewModel objects for Dagger, each given a RepositoryShoppingMall from the
 * provider stored by create. get and newInstance share one construction path, so a constructor
 * change touches only newInstance.
 */
public final class AdvertisingViewModel_Factory implements Factory<AdvertisingViewModel> {
    private final Provider<RepositoryShoppingMall> repositoryShoppingMallProvider;

    public AdvertisingViewModel_Factory(Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
        this.repositoryShoppingMallProvider = repositoryShoppingMallProvider;
    }

    @Override
    public AdvertisingViewModel get() {
        // Every call builds a new view model and asks the repository provider again. Whether
        // instances share a repository depends on that provider's scope.
        return newInstance(this.repositoryShoppingMallProvider.get());
    }

    public static AdvertisingViewModel_Factory create(Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
        return new AdvertisingViewModel_Factory(repositoryShoppingMallProvider);
    }

    public static AdvertisingViewModel newInstance(RepositoryShoppingMall repositoryShoppingMall) {
        return new AdvertisingViewModel(repositoryShoppingMall);
    }
}
