/*
 * Creates AddMotorcadeModel instances for the dependency graph. The factory keeps a
 * RepositoryCloudServiceMotorcade provider from construction, and newInstance passes a repository
 * straight to the model's constructor; create is a static way to build the factory.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddMotorcadeModel_Factory implements Factory<AddMotorcadeModel> {
  private final Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider;

  public AddMotorcadeModel_Factory(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    this.repositoryCloudServiceMotorcadeProvider = repositoryCloudServiceMotorcadeProvider;
  }

  @Override
  public AddMotorcadeModel get() {
    // The provider is asked once per get(), so whether models share a repository depends on what
    // it returns.
    return newInstance(repositoryCloudServiceMotorcadeProvider.get());
  }

  public static AddMotorcadeModel_Factory create(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    return new AddMotorcadeModel_Factory(repositoryCloudServiceMotorcadeProvider);
  }

  public static AddMotorcadeModel newInstance(RepositoryCloudServiceMotorcade repository) {
    return new AddMotorcadeModel(repository);
  }
}
