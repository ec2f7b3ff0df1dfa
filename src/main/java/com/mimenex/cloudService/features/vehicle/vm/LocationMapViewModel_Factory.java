/*
 * Delivers LocationMapViewModel instances to Dagger, each built in newInstance from a
 * RepositoryCloudService that get obtains from the stored Provider.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationMapViewModel_Factory implements Factory<LocationMapViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public LocationMapViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public LocationMapViewModel get() {
    // Calls the provider once per view model; if the provider throws, the exception leaves get and
    // no view model is created.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static LocationMapViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new LocationMapViewModel_Factory(repositoryCloudServiceProvider);
  }

  /**
   * Direct construction with no provider involved.
   */
  public static LocationMapViewModel newInstance(RepositoryCloudService repositoryCloudService) {
    return new LocationMapViewModel(repositoryCloudService);
  }
}
