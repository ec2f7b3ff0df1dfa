/*
 * Creates MaintenanceOrdersViewModel instances for the dependency graph. The factory holds a
 * provider of RepositoryHome, and each get() call asks that provider for a repository and hands it
 * to newInstance, which calls the view model constructor.
 */
package com.mimenex.home.view.service.maintenance.record;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceOrdersViewModel_Factory implements Factory<MaintenanceOrdersViewModel> {
  private final Provider<RepositoryHome> homeServiceProvider;

  public MaintenanceOrdersViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public MaintenanceOrdersViewModel get() {
    // A fresh view model is built on every call, and the provider is asked again each time because
    // this factory caches nothing.
    return newInstance(homeServiceProvider.get());
  }

  public static MaintenanceOrdersViewModel_Factory create(
      Provider<RepositoryHome> homeServiceProvider) {
    return new MaintenanceOrdersViewModel_Factory(homeServiceProvider);
  }

  public static MaintenanceOrdersViewModel newInstance(RepositoryHome homeService) {
    return new MaintenanceOrdersViewModel(homeService);
  }
}
