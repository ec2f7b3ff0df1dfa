/*
 * Creates CloudServiceViewModel instances by pulling a RepositoryCloudService from the stored
 * provider and passing it to the view model constructor. The static create() wraps a provider in a
 * new factory. The static newInstance() builds a view model directly when a repository is already
 * in hand.
 */
package com.mimenex.cloudService.features.home.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudServiceViewModel_Factory implements Factory<CloudServiceViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public CloudServiceViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public CloudServiceViewModel get() {
    // The provider is asked on every call and nothing is cached, so each call builds a new view
    // model with whatever repository the provider returns then.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static CloudServiceViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new CloudServiceViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static CloudServiceViewModel newInstance(
      RepositoryCloudService repositoryCloudService) {
    return new CloudServiceViewModel(repositoryCloudService);
  }
}
