package com.mimenex.shoppingMall.viewmodel;

import com.mimenex.shoppingMall.respository.RepositoryShoppingMall;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new LocationShoppingMapViewModel around a RepositoryShoppingMall, despite
 * the field's name; sharing depends on that provider's scope.
 */
public final class LocationShoppingMapViewModel_Factory implements Factory<LocationShoppingMapViewModel> {
    private final Provider<RepositoryShoppingMall> repositoryCloudServiceProvider;

    public LocationShoppingMapViewModel_Factory(Provider<RepositoryShoppingMall> repositoryCloudServiceProvider) {
        this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
    }

    @Override
    public LocationShoppingMapViewModel get() {
        // The repository is requested on every call, not cached at construction.
        return newInstance(this.repositoryCloudServiceProvider.get());
    }

    public static LocationShoppingMapViewModel_Factory create(Provider<RepositoryShoppingMall> repositoryCloudServiceProvider) {
        return new LocationShoppingMapViewModel_Factory(repositoryCloudServiceProvider);
    }

    /**
     * Static, so a caller can pass a repository directly without a provider.
     */
    public static LocationShoppingMapViewModel newInstance(RepositoryShoppingMall repositoryCloudService) {
        return new LocationShoppingMapViewModel(repositoryCloudService);
    }
}
