/*
 * Makes GasMaintenanceRecordViewModel objects for Dagger: get takes a RepositoryCloudService from
 * the stored provider and passes it to newInstance, which invokes the view model's constructor.
 */
package com.mimenex.cloudService.features.gasmachinery.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GasMaintenanceRecordViewModel_Factory implements Factory<GasMaintenanceRecordViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public GasMaintenanceRecordViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public GasMaintenanceRecordViewModel get() {
    // The provider is queried on every call, so each call returns a new view model; sharing of the
    // repository follows the provider's scope.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static GasMaintenanceRecordViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new GasMaintenanceRecordViewModel_Factory(repositoryCloudServiceProvider);
  }

  /**
   * Static builder for callers that already have a repository rather than a provider.
   */
  public static GasMaintenanceRecordViewModel newInstance(
      RepositoryCloudService repositoryCloudService) {
    return new GasMaintenanceRecordViewModel(repositoryCloudService);
  }
}
