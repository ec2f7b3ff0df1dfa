/*
 * Builds SearchHistoryViewMode objects for Dagger. get takes a RepositoryShoppingMall from the
 * stored provider and passes it to newInstance, which calls the view model's constructor.
 */
package com.mimenex.shoppingMall.viewmodel;

import com.mimenex.shoppingMall.respository.RepositoryShoppingMall;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchHistoryViewMode_Factory implements Factory<SearchHistoryViewMode> {
  /**
   * The provider is kept instead of a repository, so a repository is requested anew on every get
   * call rather than once when the factory is built.
   */
  private final Provider<RepositoryShoppingMall> repositoryShoppingMallProvider;

  public SearchHistoryViewMode_Factory(Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
    this.repositoryShoppingMallProvider = repositoryShoppingMallProvider;
  }

  @Override
  public SearchHistoryViewMode get() {
    return newInstance(repositoryShoppingMallProvider.get());
  }

  public static SearchHistoryViewMode_Factory create(
      Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
    return new SearchHistoryViewMode_Factory(repositoryShoppingMallProvider);
  }

  /**
   * Static so callers that already hold a repository can build the view model without a factory
   * instance.
   */
  public static SearchHistoryViewMode newInstance(RepositoryShoppingMall repositoryShoppingMall) {
    return new SearchHistoryViewMode(repositoryShoppingMall);
  }
}
