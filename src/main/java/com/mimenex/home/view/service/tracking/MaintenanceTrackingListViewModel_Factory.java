/*
 * Builds MaintenanceTrackingListViewModel instances for Dagger: the factory keeps a RepositoryHome
 * provider, and get() resolves a repository from it on each call before handing it to newInstance.
 */
package com.mimenex.home.view.service.tracking;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceTrackingListViewModel_Factory implements Factory<MaintenanceTrackingListViewModel> {
  private final Provider<RepositoryHome> homeServiceProvider;

  public MaintenanceTrackingListViewModel_Factory(
      Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public MaintenanceTrackingListViewModel get() {
    // A fresh provider lookup happens per call, so two get() calls give two view models, which may
    // or may not share one repository.
    return newInstance(homeServiceProvider.get());
  }

  public static MaintenanceTrackingListViewModel_Factory create(
      Provider<RepositoryHome> homeServiceProvider) {
    return new MaintenanceTrackingListViewModel_Factory(homeServiceProvider);
  }

  /**
   * Static so callers holding a repository can build the view model directly, skipping the
   * provider.
   */
  public static MaintenanceTrackingListViewModel newInstance(RepositoryHome homeService) {
    return new MaintenanceTrackingListViewModel(homeService);
  }
}
