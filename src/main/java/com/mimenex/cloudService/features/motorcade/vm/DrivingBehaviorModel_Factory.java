/*
 * Creates DrivingBehaviorModel instances for the dependency graph. The factory stores a
 * RepositoryCloudServiceMotorcade provider given at construction, and newInstance passes that
 * repository to the model's constructor; create wraps a provider in a new factory.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingBehaviorModel_Factory implements Factory<DrivingBehaviorModel> {
  private final Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider;

  public DrivingBehaviorModel_Factory(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    this.repositoryCloudServiceMotorcadeProvider = repositoryCloudServiceMotorcadeProvider;
  }

  @Override
  public DrivingBehaviorModel get() {
    // Each call fetches a repository from the provider before constructing the model.
    return newInstance(repositoryCloudServiceMotorcadeProvider.get());
  }

  public static DrivingBehaviorModel_Factory create(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    return new DrivingBehaviorModel_Factory(repositoryCloudServiceMotorcadeProvider);
  }

  public static DrivingBehaviorModel newInstance(RepositoryCloudServiceMotorcade repository) {
    return new DrivingBehaviorModel(repository);
  }
}
