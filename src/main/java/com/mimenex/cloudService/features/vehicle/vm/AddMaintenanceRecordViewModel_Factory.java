/*
 * Supplies AddMaintenanceRecordViewModel instances to Dagger: get asks the held Provider for a
 * RepositoryCloudService and hands it to newInstance, the one place the constructor is called.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddMaintenanceRecordViewModel_Factory implements Factory<AddMaintenanceRecordViewModel> {
  /**
   * Kept as a Provider so the repository is resolved at each get call, not when the factory is
   * built.
   */
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public AddMaintenanceRecordViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public AddMaintenanceRecordViewModel get() {
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static AddMaintenanceRecordViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new AddMaintenanceRecordViewModel_Factory(repositoryCloudServiceProvider);
  }

  /**
   * Also usable directly when a repository is already at hand.
   */
  public static AddMaintenanceRecordViewModel newInstance(
      RepositoryCloudService repositoryCloudService) {
    return new AddMaintenanceRecordViewModel(repositoryCloudService);
  }
}
