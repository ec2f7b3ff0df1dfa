/*
 * Builds NewsDetailViewModel objects for Dagger. create wraps a RepositoryHome provider, and each
 * get call takes a repository from it and passes it to newInstance. Nothing is cached here, so
 * every get produces a new view model.
 */
package com.mimenex.home.view.news.detail;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailViewModel_Factory implements Factory<NewsDetailViewModel> {
  /**
   * Queried on every get call, so each view model receives whatever repository the binding
   * supplies then.
   */
  private final Provider<RepositoryHome> homeServiceProvider;

  public NewsDetailViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public NewsDetailViewModel get() {
    return newInstance(homeServiceProvider.get());
  }

  public static NewsDetailViewModel_Factory create(Provider<RepositoryHome> homeServiceProvider) {
    return new NewsDetailViewModel_Factory(homeServiceProvider);
  }

  /**
   * Static so code already holding a RepositoryHome can build the view model without a provider.
   */
  public static NewsDetailViewModel newInstance(RepositoryHome homeService) {
    return new NewsDetailViewModel(homeService);
  }
}
