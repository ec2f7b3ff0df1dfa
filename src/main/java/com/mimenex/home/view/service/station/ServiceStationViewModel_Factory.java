/*
 * Builds ServiceStationViewModel instances for Dagger: the factory holds a RepositoryHome
 * provider, and each get() pulls a repository from it and passes that to the view model's
 * constructor through newInstance.
 */
package com.mimenex.home.view.service.station;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceStationViewModel_Factory implements Factory<ServiceStationViewModel> {
  private final Provider<RepositoryHome> homeServiceProvider;

  public ServiceStationViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public ServiceStationViewModel get() {
    // The provider is asked again on every call, so whether the repository is shared depends on
    // how that provider is scoped.
    return newInstance(homeServiceProvider.get());
  }

  public static ServiceStationViewModel_Factory create(
      Provider<RepositoryHome> homeServiceProvider) {
    return new ServiceStationViewModel_Factory(homeServiceProvider);
  }

  public static ServiceStationViewModel newInstance(RepositoryHome homeService) {
    return new ServiceStationViewModel(homeService);
  }
}
