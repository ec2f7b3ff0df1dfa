/*
 * Creates SingleVehicleStateModel objects for Dagger from a provider of the motorcade repository.
 * get() asks that provider for a repository on each call and passes it to newInstance, which
 * invokes the constructor, so each call yields a new model. create() wraps a provider during graph
 * setup, and newInstance bypasses the provider for callers already holding a repository.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleVehicleStateModel_Factory implements Factory<SingleVehicleStateModel> {
  private final Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider;

  public SingleVehicleStateModel_Factory(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    this.repositoryCloudServiceMotorcadeProvider = repositoryCloudServiceMotorcadeProvider;
  }

  @Override
  public SingleVehicleStateModel get() {
    return newInstance(repositoryCloudServiceMotorcadeProvider.get());
  }

  public static SingleVehicleStateModel_Factory create(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    return new SingleVehicleStateModel_Factory(repositoryCloudServiceMotorcadeProvider);
  }

  public static SingleVehicleStateModel newInstance(
      RepositoryCloudServiceMotorcade repositoryCloudServiceMotorcade) {
    return new SingleVehicleStateModel(repositoryCloudServiceMotorcade);
  }
}
