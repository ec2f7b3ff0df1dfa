/*
 * Creates MaintenanceSubmitViewModel instances. The factory stores a RepositoryHome provider, and
 * each get() fetches a repository from it and hands it to newInstance, which invokes the
 * constructor.
 */
package com.mimenex.home.view.service.maintenance.submit;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceSubmitViewModel_Factory implements Factory<MaintenanceSubmitViewModel> {
  private final Provider<RepositoryHome> homeServiceProvider;

  public MaintenanceSubmitViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public MaintenanceSubmitViewModel get() {
    // Nothing is cached, so repeated get() calls produce distinct view models, each built from a
    // repository fetched on that call.
    return newInstance(homeServiceProvider.get());
  }

  public static MaintenanceSubmitViewModel_Factory create(
      Provider<RepositoryHome> homeServiceProvider) {
    return new MaintenanceSubmitViewModel_Factory(homeServiceProvider);
  }

  public static MaintenanceSubmitViewModel newInstance(RepositoryHome homeService) {
    return new MaintenanceSubmitViewModel(homeService);
  }
}
