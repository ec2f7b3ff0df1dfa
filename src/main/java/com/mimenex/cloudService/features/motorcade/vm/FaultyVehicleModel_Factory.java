/*
 * Creates FaultyVehicleModel objects for Dagger from a motorcade repository provider. get() asks
 * the provider for a repository and hands it to newInstance, which calls the constructor. create()
 * wraps a provider once while the graph is built, and newInstance serves callers that already hold
 * a repository.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaultyVehicleModel_Factory implements Factory<FaultyVehicleModel> {
  private final Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider;

  public FaultyVehicleModel_Factory(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    this.repositoryCloudServiceMotorcadeProvider = repositoryCloudServiceMotorcadeProvider;
  }

  @Override
  public FaultyVehicleModel get() {
    // Each call builds a new model, and the provider is queried on every call.
    return newInstance(repositoryCloudServiceMotorcadeProvider.get());
  }

  public static FaultyVehicleModel_Factory create(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    return new FaultyVehicleModel_Factory(repositoryCloudServiceMotorcadeProvider);
  }

  public static FaultyVehicleModel newInstance(
      RepositoryCloudServiceMotorcade repositoryCloudServiceMotorcade) {
    return new FaultyVehicleModel(repositoryCloudServiceMotorcade);
  }
}
