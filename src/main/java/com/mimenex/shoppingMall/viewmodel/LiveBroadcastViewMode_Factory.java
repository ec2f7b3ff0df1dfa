package com.mimenex.shoppingMall.viewmodel;

import com.mimenex.shoppingMall.respository.RepositoryShoppingMall;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces LiveBroadcastViewMode objects for Dagger, each built around a RepositoryShoppingMall.
 * create saves the repository provider once, and newInstance does the construction for both get
 * and direct callers.
 */
public final class LiveBroadcastViewMode_Factory implements Factory<LiveBroadcastViewMode> {
    private final Provider<RepositoryShoppingMall> repositoryShoppingMallProvider;

    public LiveBroadcastViewMode_Factory(Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
        this.repositoryShoppingMallProvider = repositoryShoppingMallProvider;
    }

    @Override
    public LiveBroadcastViewMode get() {
        // A new view model is returned on every call. The repository provider is queried each
        // time, and its own scope decides whether the same repository comes back.
        return newInstance(this.repositoryShoppingMallProvider.get());
    }

    public static LiveBroadcastViewMode_Factory create(Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
        return new LiveBroadcastViewMode_Factory(repositoryShoppingMallProvider);
    }

    public static LiveBroadcastViewMode newInstance(RepositoryShoppingMall repositoryShoppingMall) {
        return new LiveBroadcastViewMode(repositoryShoppingMall);
    }
}
