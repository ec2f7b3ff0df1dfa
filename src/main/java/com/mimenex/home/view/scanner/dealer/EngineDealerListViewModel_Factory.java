/*
 * Supplies EngineDealerListViewModel instances to Dagger from a single RepositoryHome provider.
 * get() reads the provider and forwards the repository to newInstance, which invokes the
 * constructor.
 */
package com.mimenex.home.view.scanner.dealer;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineDealerListViewModel_Factory implements Factory<EngineDealerListViewModel> {
  private final Provider<RepositoryHome> homeServiceProvider;

  public EngineDealerListViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public EngineDealerListViewModel get() {
    // The provider is asked again on each call, so every get() returns a new view model, while the
    // repository's lifetime follows its own binding.
    return newInstance(homeServiceProvider.get());
  }

  public static EngineDealerListViewModel_Factory create(
      Provider<RepositoryHome> homeServiceProvider) {
    return new EngineDealerListViewModel_Factory(homeServiceProvider);
  }

  public static EngineDealerListViewModel newInstance(RepositoryHome homeService) {
    return new EngineDealerListViewModel(homeService);
  }
}
