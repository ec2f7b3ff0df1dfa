/*
 * Builds MotorCafeHomeViewModel instances for Dagger from a provider of the cloud-service
 * repository, not the motorcade repository that several neighbouring factories use. get() takes a
 * repository from the provider and passes it to newInstance, which calls the constructor, and
 * create() wraps the provider.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotorCafeHomeViewModel_Factory implements Factory<MotorCafeHomeViewModel> {
  private final Provider<RepositoryCloudService> repositoryHomeProvider;

  public MotorCafeHomeViewModel_Factory(
      Provider<RepositoryCloudService> repositoryHomeProvider) {
    this.repositoryHomeProvider = repositoryHomeProvider;
  }

  @Override
  public MotorCafeHomeViewModel get() {
    // Produces a new model on each call.
    return newInstance(repositoryHomeProvider.get());
  }

  public static MotorCafeHomeViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryHomeProvider) {
    return new MotorCafeHomeViewModel_Factory(repositoryHomeProvider);
  }

  public static MotorCafeHomeViewModel newInstance(RepositoryCloudService repositoryHome) {
    return new MotorCafeHomeViewModel(repositoryHome);
  }
}
