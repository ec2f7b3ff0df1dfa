/*
 * Creates CurrentStateModel instances for the dependency graph. The factory takes a
 * RepositoryCloudServiceMotorcade provider at construction, and newInstance passes that repository
 * to the model's constructor; create is the static way to make a factory.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentStateModel_Factory implements Factory<CurrentStateModel> {
  private final Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider;

  public CurrentStateModel_Factory(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    this.repositoryCloudServiceMotorcadeProvider = repositoryCloudServiceMotorcadeProvider;
  }

  @Override
  public CurrentStateModel get() {
    // One provider lookup happens per get() call.
    return newInstance(repositoryCloudServiceMotorcadeProvider.get());
  }

  public static CurrentStateModel_Factory create(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    return new CurrentStateModel_Factory(repositoryCloudServiceMotorcadeProvider);
  }

  public static CurrentStateModel newInstance(RepositoryCloudServiceMotorcade repository) {
    return new CurrentStateModel(repository);
  }
}
