/*
 * Creates MaintenanceFaultSelectViewModel instances. Unlike the other maintenance view models
 * shown here, this one depends on RepositoryDataDict instead of RepositoryHome. The factory keeps
 * a provider of that repository, and each get() obtains one and passes it to newInstance, which
 * calls the constructor.
 */
package com.mimenex.home.view.service.maintenance.submit.fault;

import com.mimenex.base.arch.repository.RepositoryDataDict;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceFaultSelectViewModel_Factory implements Factory<MaintenanceFaultSelectViewModel> {
  private final Provider<RepositoryDataDict> repositoryDataDictProvider;

  public MaintenanceFaultSelectViewModel_Factory(
      Provider<RepositoryDataDict> repositoryDataDictProvider) {
    this.repositoryDataDictProvider = repositoryDataDictProvider;
  }

  @Override
  public MaintenanceFaultSelectViewModel get() {
    // The provider is queried on every call, and a new view model is returned each time.
    return newInstance(repositoryDataDictProvider.get());
  }

  public static MaintenanceFaultSelectViewModel_Factory create(
      Provider<RepositoryDataDict> repositoryDataDictProvider) {
    return new MaintenanceFaultSelectViewModel_Factory(repositoryDataDictProvider);
  }

  /**
   * Lets callers that already hold a RepositoryDataDict build the view model without a provider.
   */
  public static MaintenanceFaultSelectViewModel newInstance(
      RepositoryDataDict repositoryDataDict) {
    return new MaintenanceFaultSelectViewModel(repositoryDataDict);
  }
}
