/*
 * Creates FuelTankLevelViewModel objects for Dagger by resolving RepositoryCloudService from a
 * Provider inside get and forwarding it to newInstance.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelTankLevelViewModel_Factory implements Factory<FuelTankLevelViewModel> {
  /**
   * Resolution is deferred to get, so building the factory does not build the repository.
   */
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public FuelTankLevelViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public FuelTankLevelViewModel get() {
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static FuelTankLevelViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new FuelTankLevelViewModel_Factory(repositoryCloudServiceProvider);
  }

  /**
   * Static so callers with a repository in hand can skip the provider.
   */
  public static FuelTankLevelViewModel newInstance(RepositoryCloudService repositoryCloudService) {
    return new FuelTankLevelViewModel(repositoryCloudService);
  }
}
