/*
 * Builds MaintenanceRecordViewModel objects on demand for Dagger, resolving RepositoryCloudService
 * from the stored Provider in get and constructing through newInstance.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceRecordViewModel_Factory implements Factory<MaintenanceRecordViewModel> {
  /**
   * Assigned once by the constructor and read on each get call.
   */
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public MaintenanceRecordViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public MaintenanceRecordViewModel get() {
    // Each call yields a new instance; this factory keeps no reference to earlier ones.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static MaintenanceRecordViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new MaintenanceRecordViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static MaintenanceRecordViewModel newInstance(RepositoryCloudService repositoryCloudService) {
    return new MaintenanceRecordViewModel(repositoryCloudService);
  }
}
