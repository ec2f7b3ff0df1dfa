/*
 * Creates MaintenanceOrderScoreViewModel instances. The factory keeps a RepositoryHome provider,
 * and get() pulls a repository from it and passes it through newInstance to the constructor. The
 * static create() and newInstance() let callers either wrap a provider or build directly from an
 * existing repository.
 */
package com.mimenex.home.view.service.maintenance.record.score;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceOrderScoreViewModel_Factory implements Factory<MaintenanceOrderScoreViewModel> {
  private final Provider<RepositoryHome> homeServiceProvider;

  public MaintenanceOrderScoreViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public MaintenanceOrderScoreViewModel get() {
    // Each call yields a new view model; the repository is requested from the provider per call.
    return newInstance(homeServiceProvider.get());
  }

  public static MaintenanceOrderScoreViewModel_Factory create(
      Provider<RepositoryHome> homeServiceProvider) {
    return new MaintenanceOrderScoreViewModel_Factory(homeServiceProvider);
  }

  public static MaintenanceOrderScoreViewModel newInstance(RepositoryHome homeService) {
    return new MaintenanceOrderScoreViewModel(homeService);
  }
}
