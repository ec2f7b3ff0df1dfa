package com.mimenex.shoppingMall.viewmodel;

import com.mimenex.shoppingMall.respository.RepositoryShoppingMall;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new CardRollCenterViewMode; the repository is shared only if its provider
 * is scoped.
 */
public final class CardRollCenterViewMode_Factory implements Factory<CardRollCenterViewMode> {
    private final Provider<RepositoryShoppingMall> repositoryCommonProvider;

    public CardRollCenterViewMode_Factory(Provider<RepositoryShoppingMall> repositoryCommonProvider) {
        this.repositoryCommonProvider = repositoryCommonProvider;
    }

    @Override
    public CardRollCenterViewMode get() {
        // The repository provider is queried on each call, not once.
        return newInstance(this.repositoryCommonProvider.get());
    }

    public static CardRollCenterViewMode_Factory create(Provider<RepositoryShoppingMall> repositoryCommonProvider) {
        return new CardRollCenterViewMode_Factory(repositoryCommonProvider);
    }

    /**
     * Static, so a caller can pass its own RepositoryShoppingMall without a provider.
     */
    public static CardRollCenterViewMode newInstance(RepositoryShoppingMall repositoryCommon) {
        return new CardRollCenterViewMode(repositoryCommon);
    }
}
