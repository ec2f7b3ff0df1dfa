/*
 * Builds MaintenanceTrackingDetailViewModel instances for Dagger: the factory stores a
 * RepositoryHome provider, and each get() resolves a repository through it and constructs the view
 * model via newInstance.
 */
package com.mimenex.home.view.service.tracking.detail;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceTrackingDetailViewModel_Factory implements Factory<MaintenanceTrackingDetailViewModel> {
  private final Provider<RepositoryHome> homeServiceProvider;

  public MaintenanceTrackingDetailViewModel_Factory(
      Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public MaintenanceTrackingDetailViewModel get() {
    // The repository is fetched anew on each call, so its lifetime follows the provider's scope
    // rather than this factory's.
    return newInstance(homeServiceProvider.get());
  }

  public static MaintenanceTrackingDetailViewModel_Factory create(
      Provider<RepositoryHome> homeServiceProvider) {
    return new MaintenanceTrackingDetailViewModel_Factory(homeServiceProvider);
  }

  /**
   * Static constructor path that takes a ready repository, so callers can build the view model
   * without a provider.
   */
  public static MaintenanceTrackingDetailViewModel newInstance(RepositoryHome homeService) {
    return new MaintenanceTrackingDetailViewModel(homeService);
  }
}
