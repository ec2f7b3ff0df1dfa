package com.mimenex.shoppingMall.viewmodel;

import com.mimenex.shoppingMall.respository.RepositoryShoppingMall;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies LocationShoppingMapViewModel objects to Dagger, each constructed with a
 * RepositoryShoppingMall. create stores the repository provider once. get and direct callers both
 * go through newInstance, which is the only call to the view model's constructor.
 */
public final class LocationShoppingMapViewModel_Factory implements Factory<LocationShoppingMapViewModel> {
    private final Provider<RepositoryShoppingMall> repositoryShoppingMallProvider;

    public LocationShoppingMapViewModel_Factory(Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
        this.repositoryShoppingMallProvider = repositoryShoppingMallProvider;
    }

    @Override
    public LocationShoppingMapViewModel get() {
        // No instance is cached. Each call builds a new view model and fetches the repository
        // anew, so whether repositories are shared rests with the provider's scope.
        return newInstance(this.repositoryShoppingMallProvider.get());
    }

    public static LocationShoppingMapViewModel_Factory create(Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
        return new LocationShoppingMapViewModel_Factory(repositoryShoppingMallProvider);
    }

    public static LocationShoppingMapViewModel newInstance(RepositoryShoppingMall repositoryShoppingMall) {
        return new LocationShoppingMapViewModel(repositoryShoppingMall);
    }
}
