/*
 * Supplies MachineryAnalysisViewModel objects for dependency injection. The factory keeps a
 * provider of RepositoryCloudService, and get() takes one repository from it and passes it to
 * newInstance(), which calls the constructor. create() is the static way to build the factory from
 * a provider.
 */
package com.mimenex.cloudService.features.machinery.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineryAnalysisViewModel_Factory implements Factory<MachineryAnalysisViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public MachineryAnalysisViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public MachineryAnalysisViewModel get() {
    // No instance is reused here: a new view model is built on each call. Whether the repository
    // is shared across calls is decided by the provider's scope.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static MachineryAnalysisViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new MachineryAnalysisViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static MachineryAnalysisViewModel newInstance(
      RepositoryCloudService repositoryCloudService) {
    return new MachineryAnalysisViewModel(repositoryCloudService);
  }
}
