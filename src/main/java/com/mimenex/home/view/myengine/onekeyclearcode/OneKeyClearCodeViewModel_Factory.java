/*
 * Supplies OneKeyClearCodeViewModel instances to Dagger. The factory keeps one RepositoryHome
 * provider, and each get() takes a repository from it and passes it to newInstance, which runs the
 * view model constructor. create() wraps a provider in a factory, and newInstance takes the
 * repository directly.
 */
package com.mimenex.home.view.myengine.onekeyclearcode;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneKeyClearCodeViewModel_Factory implements Factory<OneKeyClearCodeViewModel> {
  private final Provider<RepositoryHome> repositoryHomeProvider;

  public OneKeyClearCodeViewModel_Factory(Provider<RepositoryHome> repositoryHomeProvider) {
    this.repositoryHomeProvider = repositoryHomeProvider;
  }

  @Override
  public OneKeyClearCodeViewModel get() {
    return newInstance(repositoryHomeProvider.get());
  }

  public static OneKeyClearCodeViewModel_Factory create(
      Provider<RepositoryHome> repositoryHomeProvider) {
    return new OneKeyClearCodeViewModel_Factory(repositoryHomeProvider);
  }

  public static OneKeyClearCodeViewModel newInstance(RepositoryHome repositoryHome) {
    return new OneKeyClearCodeViewModel(repositoryHome);
  }
}
