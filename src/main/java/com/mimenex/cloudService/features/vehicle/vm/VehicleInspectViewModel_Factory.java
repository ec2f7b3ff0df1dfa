/*
 * Produces VehicleInspectViewModel instances for Dagger. The factory holds a provider of
 * RepositoryCloudService, and each get obtains a repository from it and passes it to newInstance,
 * which calls the constructor. The static create builds the factory, and newInstance can build the
 * view model from a repository directly.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleInspectViewModel_Factory implements Factory<VehicleInspectViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public VehicleInspectViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public VehicleInspectViewModel get() {
    // The repository is looked up per call, and a new VehicleInspectViewModel results every time,
    // since nothing is cached.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static VehicleInspectViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new VehicleInspectViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static VehicleInspectViewModel newInstance(
      RepositoryCloudService repositoryCloudService) {
    return new VehicleInspectViewModel(repositoryCloudService);
  }
}
