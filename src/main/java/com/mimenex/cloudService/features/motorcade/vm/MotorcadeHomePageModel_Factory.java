/*
 * Produces MotorcadeHomePageModel objects for Dagger. The factory holds a provider for the
 * motorcade repository, and get() pulls a repository from it and forwards it to newInstance, which
 * calls the constructor. create() is used while wiring the graph, and newInstance suits code that
 * already has a repository.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotorcadeHomePageModel_Factory implements Factory<MotorcadeHomePageModel> {
  /**
   * Read on every get() call rather than at construction, so building the factory does not obtain
   * a repository.
   */
  private final Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider;

  public MotorcadeHomePageModel_Factory(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    this.repositoryCloudServiceMotorcadeProvider = repositoryCloudServiceMotorcadeProvider;
  }

  @Override
  public MotorcadeHomePageModel get() {
    return newInstance(repositoryCloudServiceMotorcadeProvider.get());
  }

  public static MotorcadeHomePageModel_Factory create(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    return new MotorcadeHomePageModel_Factory(repositoryCloudServiceMotorcadeProvider);
  }

  public static MotorcadeHomePageModel newInstance(
      RepositoryCloudServiceMotorcade repositoryCloudServiceMotorcade) {
    return new MotorcadeHomePageModel(repositoryCloudServiceMotorcade);
  }
}
