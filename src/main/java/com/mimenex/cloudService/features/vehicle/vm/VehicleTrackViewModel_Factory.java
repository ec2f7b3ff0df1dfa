/*
 * Creates VehicleTrackViewModel instances for Dagger. The factory keeps a provider of
 * RepositoryCloudService, and every get takes a repository from it and passes it to newInstance,
 * which calls the constructor. create wraps a provider in a new factory, and newInstance builds
 * the view model directly.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleTrackViewModel_Factory implements Factory<VehicleTrackViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public VehicleTrackViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public VehicleTrackViewModel get() {
    // No instance is cached, so each call yields a new VehicleTrackViewModel built with the
    // repository the provider returns at that moment.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static VehicleTrackViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new VehicleTrackViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static VehicleTrackViewModel newInstance(RepositoryCloudService repositoryCloudService) {
    return new VehicleTrackViewModel(repositoryCloudService);
  }
}
