/*
 * Hands Dagger a new DrivingAdviceViewModel per get call, built from a RepositoryCloudService
 * drawn from the stored Provider; create only wraps that provider.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingAdviceViewModel_Factory implements Factory<DrivingAdviceViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public DrivingAdviceViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public DrivingAdviceViewModel get() {
    // The provider is queried on every call, so each view model receives whatever instance the
    // repository binding yields at that moment.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static DrivingAdviceViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new DrivingAdviceViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static DrivingAdviceViewModel newInstance(RepositoryCloudService repositoryCloudService) {
    return new DrivingAdviceViewModel(repositoryCloudService);
  }
}
