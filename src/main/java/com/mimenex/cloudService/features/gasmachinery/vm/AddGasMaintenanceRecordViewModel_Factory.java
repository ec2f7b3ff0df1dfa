/*
 * Builds AddGasMaintenanceRecordViewModel objects for Dagger: get asks the stored provider for a
 * RepositoryCloudService and passes it to newInstance, which calls the view model's constructor.
 */
package com.mimenex.cloudService.features.gasmachinery.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddGasMaintenanceRecordViewModel_Factory implements Factory<AddGasMaintenanceRecordViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public AddGasMaintenanceRecordViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public AddGasMaintenanceRecordViewModel get() {
    // The provider is asked on every call, so a new view model is made each time, and whether the
    // repository is shared depends on the provider's scope.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static AddGasMaintenanceRecordViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new AddGasMaintenanceRecordViewModel_Factory(repositoryCloudServiceProvider);
  }

  /**
   * Static entry that skips the provider, for callers that already hold a repository.
   */
  public static AddGasMaintenanceRecordViewModel newInstance(
      RepositoryCloudService repositoryCloudService) {
    return new AddGasMaintenanceRecordViewModel(repositoryCloudService);
  }
}
