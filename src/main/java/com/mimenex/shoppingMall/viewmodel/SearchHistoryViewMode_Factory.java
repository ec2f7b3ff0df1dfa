package com.mimenex.shoppingMall.viewmodel;

import com.mimenex.shoppingMall.respository.RepositoryShoppingMall;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SearchHistoryViewMode from the repository provider. Each get() call returns a new view
 * model.
 */
public final class SearchHistoryViewMode_Factory implements Factory<SearchHistoryViewMode> {
  private final Provider<RepositoryShoppingMall> repositoryCommonProvider;

  public SearchHistoryViewMode_Factory(Provider<RepositoryShoppingMall> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public SearchHistoryViewMode get() {
    // The repository is resolved at each call, not when the factory is created.
    return newInstance(repositoryCommonProvider.get());
  }

  public static SearchHistoryViewMode_Factory create(
      Provider<RepositoryShoppingMall> repositoryCommonProvider) {
    return new SearchHistoryViewMode_Factory(repositoryCommonProvider);
  }

  public static SearchHistoryViewMode newInstance(RepositoryShoppingMall repositoryCommon) {
    return new SearchHistoryViewMode(repositoryCommon);
  }
}
