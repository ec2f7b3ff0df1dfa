/*
 * Builds NewsListViewModel objects for Dagger. create keeps a RepositoryHome provider, and each
 * get call pulls a repository from it and hands it to newInstance. Nothing is cached, so every get
 * returns a new view model.
 */
package com.mimenex.home.view.news;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsListViewModel_Factory implements Factory<NewsListViewModel> {
  /**
   * Consulted on each get call rather than once when the factory is built.
   */
  private final Provider<RepositoryHome> homeServiceProvider;

  public NewsListViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public NewsListViewModel get() {
    return newInstance(homeServiceProvider.get());
  }

  public static NewsListViewModel_Factory create(Provider<RepositoryHome> homeServiceProvider) {
    return new NewsListViewModel_Factory(homeServiceProvider);
  }

  /**
   * Static route for building the view model straight from an existing repository.
   */
  public static NewsListViewModel newInstance(RepositoryHome homeService) {
    return new NewsListViewModel(homeService);
  }
}
