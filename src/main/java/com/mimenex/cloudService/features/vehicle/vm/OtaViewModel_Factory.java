/*
 * Builds OtaViewModel instances for Dagger. The factory keeps a provider of
 * RepositoryCloudService, and each get asks that provider for a repository and passes it to
 * newInstance, which calls the constructor.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtaViewModel_Factory implements Factory<OtaViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public OtaViewModel_Factory(Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public OtaViewModel get() {
    // A fresh OtaViewModel is built on every call, and the repository is fetched at that point
    // rather than when the factory is created.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static OtaViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new OtaViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static OtaViewModel newInstance(RepositoryCloudService repositoryCloudService) {
    return new OtaViewModel(repositoryCloudService);
  }
}
