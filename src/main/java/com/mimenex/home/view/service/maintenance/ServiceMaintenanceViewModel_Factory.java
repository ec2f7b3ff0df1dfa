/*
 * Constructs ServiceMaintenanceViewModel for Dagger from a RepositoryHome provider. The static
 * create() builds the factory, get() pulls the repository and delegates to newInstance, and
 * newInstance calls the constructor.
 */
package com.mimenex.home.view.service.maintenance;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceMaintenanceViewModel_Factory implements Factory<ServiceMaintenanceViewModel> {
  private final Provider<RepositoryHome> homeServiceProvider;

  public ServiceMaintenanceViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public ServiceMaintenanceViewModel get() {
    // Each call resolves the provider anew and builds a separate view model; the repository
    // instance depends on how RepositoryHome is bound.
    return newInstance(homeServiceProvider.get());
  }

  public static ServiceMaintenanceViewModel_Factory create(
      Provider<RepositoryHome> homeServiceProvider) {
    return new ServiceMaintenanceViewModel_Factory(homeServiceProvider);
  }

  public static ServiceMaintenanceViewModel newInstance(RepositoryHome homeService) {
    return new ServiceMaintenanceViewModel(homeService);
  }
}
