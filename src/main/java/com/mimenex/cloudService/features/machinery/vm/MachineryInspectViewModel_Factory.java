/*
 * Constructs MachineryInspectViewModel objects, taking a RepositoryCloudService from the held
 * provider whenever get() runs and passing it through newInstance() to the constructor. create()
 * builds the factory around a provider. newInstance() can also be called directly with a ready
 * repository.
 */
package com.mimenex.cloudService.features.machinery.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineryInspectViewModel_Factory implements Factory<MachineryInspectViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public MachineryInspectViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public MachineryInspectViewModel get() {
    // The repository is fetched at the moment get() runs, not when the factory is built, and every
    // call produces a new view model.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static MachineryInspectViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new MachineryInspectViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static MachineryInspectViewModel newInstance(
      RepositoryCloudService repositoryCloudService) {
    return new MachineryInspectViewModel(repositoryCloudService);
  }
}
