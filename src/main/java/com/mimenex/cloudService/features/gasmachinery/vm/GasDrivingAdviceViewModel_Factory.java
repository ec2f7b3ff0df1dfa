/*
 * Creates GasDrivingAdviceViewModel objects for Dagger: get pulls a RepositoryCloudService from
 * the stored provider and hands it to newInstance, which runs the view model's constructor.
 */
package com.mimenex.cloudService.features.gasmachinery.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GasDrivingAdviceViewModel_Factory implements Factory<GasDrivingAdviceViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public GasDrivingAdviceViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public GasDrivingAdviceViewModel get() {
    // Each call gets a fresh view model; the repository instance it receives depends on how the
    // provider is scoped.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static GasDrivingAdviceViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new GasDrivingAdviceViewModel_Factory(repositoryCloudServiceProvider);
  }

  /**
   * Static path for code that already has a repository and needs no provider.
   */
  public static GasDrivingAdviceViewModel newInstance(
      RepositoryCloudService repositoryCloudService) {
    return new GasDrivingAdviceViewModel(repositoryCloudService);
  }
}
