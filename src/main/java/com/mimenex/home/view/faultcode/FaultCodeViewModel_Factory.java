/*
 * Builds FaultCodeViewModel objects for the injector, taking the RepositoryHome argument from a
 * provider when each object is built rather than holding one fixed repository.
 */
package com.mimenex.home.view.faultcode;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaultCodeViewModel_Factory implements Factory<FaultCodeViewModel> {
  private final Provider<RepositoryHome> homeServiceProvider;

  public FaultCodeViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public FaultCodeViewModel get() {
    // The provider is asked again on every call, so each get() returns a new view model built with
    // whatever repository the provider hands back at that moment.
    return newInstance(homeServiceProvider.get());
  }

  public static FaultCodeViewModel_Factory create(Provider<RepositoryHome> homeServiceProvider) {
    return new FaultCodeViewModel_Factory(homeServiceProvider);
  }

  public static FaultCodeViewModel newInstance(RepositoryHome homeService) {
    return new FaultCodeViewModel(homeService);
  }
}
