/*
 * Creates VehicleAnalysisViewModel objects for Dagger. The factory stores a provider of
 * RepositoryCloudService, and get pulls a repository from it and hands it to newInstance, which
 * invokes the constructor. create and newInstance are static entry points for building the factory
 * or the view model directly.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleAnalysisViewModel_Factory implements Factory<VehicleAnalysisViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public VehicleAnalysisViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public VehicleAnalysisViewModel get() {
    // Each call produces a new view model and asks the provider again, so no instance is cached
    // here.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static VehicleAnalysisViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new VehicleAnalysisViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static VehicleAnalysisViewModel newInstance(
      RepositoryCloudService repositoryCloudService) {
    return new VehicleAnalysisViewModel(repositoryCloudService);
  }
}
