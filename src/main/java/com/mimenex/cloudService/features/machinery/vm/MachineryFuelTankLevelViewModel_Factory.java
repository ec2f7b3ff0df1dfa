/*
 * Builds MachineryFuelTankLevelViewModel objects whose only dependency is a
 * RepositoryCloudService. get() resolves the repository from the stored provider at call time and
 * delegates to newInstance(), which calls the constructor. The static create() and newInstance()
 * let injection code either keep a factory or construct immediately.
 */
package com.mimenex.cloudService.features.machinery.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineryFuelTankLevelViewModel_Factory implements Factory<MachineryFuelTankLevelViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public MachineryFuelTankLevelViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    // The provider itself is stored instead of a repository, so the repository is only looked up
    // when a view model is actually requested.
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public MachineryFuelTankLevelViewModel get() {
    // Each call builds a distinct view model, and the provider is queried again every time.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static MachineryFuelTankLevelViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new MachineryFuelTankLevelViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static MachineryFuelTankLevelViewModel newInstance(
      RepositoryCloudService repositoryCloudService) {
    return new MachineryFuelTankLevelViewModel(repositoryCloudService);
  }
}
