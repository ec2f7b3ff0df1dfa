/*
 * Creates RealtimeViewModel objects for injection. get() asks the stored provider for a
 * RepositoryCloudService and passes it to newInstance(), which runs the constructor. create()
 * wraps a provider in a new factory.
 */
package com.mimenex.cloudService.features.machinery.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealtimeViewModel_Factory implements Factory<RealtimeViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public RealtimeViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public RealtimeViewModel get() {
    // Both the repository lookup and the construction happen on each call, so two calls return two
    // separate view models.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static RealtimeViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new RealtimeViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static RealtimeViewModel newInstance(RepositoryCloudService repositoryCloudService) {
    return new RealtimeViewModel(repositoryCloudService);
  }
}
