/*
 * Constructs LightTruckViewModel for Dagger by pulling RepositoryCloudService from the held
 * Provider in get and forwarding it to newInstance.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LightTruckViewModel_Factory implements Factory<LightTruckViewModel> {
  /**
   * Not resolved in the constructor, so the repository binding is only touched when a view model
   * is requested.
   */
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public LightTruckViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public LightTruckViewModel get() {
    return newInstance(repositoryCloudServiceProvider.get());
  }

  /**
   * Equivalent to the constructor; both only store the provider.
   */
  public static LightTruckViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new LightTruckViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static LightTruckViewModel newInstance(RepositoryCloudService repositoryCloudService) {
    return new LightTruckViewModel(repositoryCloudService);
  }
}
