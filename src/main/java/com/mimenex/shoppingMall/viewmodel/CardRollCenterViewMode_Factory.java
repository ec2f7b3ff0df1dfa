package com.mimenex.shoppingMall.viewmodel;

import com.mimenex.shoppingMall.respository.RepositoryShoppingMall;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates CardRollCenterViewMode objects for Dagger from a RepositoryShoppingMall provider that is
 * stored once by create. newInstance is the single place the constructor is called, used both by
 * get and by direct callers.
 */
public final class CardRollCenterViewMode_Factory implements Factory<CardRollCenterViewMode> {
    private final Provider<RepositoryShoppingMall> repositoryShoppingMallProvider;

    public CardRollCenterViewMode_Factory(Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
        this.repositoryShoppingMallProvider = repositoryShoppingMallProvider;
    }

    @Override
    public CardRollCenterViewMode get() {
        // This factory holds no instance: each call constructs a new view model. The repository it
        // receives comes from a fresh provider lookup.
        return newInstance(this.repositoryShoppingMallProvider.get());
    }

    public static CardRollCenterViewMode_Factory create(Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
        return new CardRollCenterViewMode_Factory(repositoryShoppingMallProvider);
    }

    public static CardRollCenterViewMode newInstance(RepositoryShoppingMall repositoryShoppingMall) {
        return new CardRollCenterViewMode(repositoryShoppingMall);
    }
}
