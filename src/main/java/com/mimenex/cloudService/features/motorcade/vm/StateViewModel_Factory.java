/*
 * Builds StateViewModel instances for Dagger from a provider of the cloud-service repository.
 * get() fetches a repository from the provider and passes it to newInstance, which calls the
 * constructor. create() wraps a provider during graph setup, and newInstance serves callers that
 * already hold a repository.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StateViewModel_Factory implements Factory<StateViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public StateViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public StateViewModel get() {
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static StateViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new StateViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static StateViewModel newInstance(RepositoryCloudService repositoryCloudService) {
    return new StateViewModel(repositoryCloudService);
  }
}
