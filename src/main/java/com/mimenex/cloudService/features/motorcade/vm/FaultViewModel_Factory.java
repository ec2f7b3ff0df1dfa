/*
 * Creates FaultViewModel instances for the dependency graph. Unlike the motorcade models, it
 * depends on RepositoryCloudService, taking it from a provider held since construction and passing
 * it to the constructor through newInstance.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaultViewModel_Factory implements Factory<FaultViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public FaultViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public FaultViewModel get() {
    // The provider is asked for a repository on each call.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static FaultViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new FaultViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static FaultViewModel newInstance(RepositoryCloudService repo) {
    return new FaultViewModel(repo);
  }
}
