/*
 * Supplies GasVehicleAnalysisViewModel objects to Dagger: get fetches a RepositoryCloudService
 * from the stored provider and gives it to newInstance, which calls the view model's constructor.
 */
package com.mimenex.cloudService.features.gasmachinery.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GasVehicleAnalysisViewModel_Factory implements Factory<GasVehicleAnalysisViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public GasVehicleAnalysisViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public GasVehicleAnalysisViewModel get() {
    // A new view model is built on each call; whether they share a repository depends on the
    // provider's scope.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static GasVehicleAnalysisViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new GasVehicleAnalysisViewModel_Factory(repositoryCloudServiceProvider);
  }

  /**
   * Static builder for code that holds a repository directly, with no provider involved.
   */
  public static GasVehicleAnalysisViewModel newInstance(
      RepositoryCloudService repositoryCloudService) {
    return new GasVehicleAnalysisViewModel(repositoryCloudService);
  }
}
