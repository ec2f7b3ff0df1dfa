/*
 * Creates FuelConsumptionRankingModel objects for Dagger. The factory keeps a provider of the
 * motorcade repository, and get() fetches a repository from it and passes it to newInstance, which
 * runs the constructor. create() is the entry used when building the graph, while newInstance is
 * for callers that already hold a repository.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelConsumptionRankingModel_Factory implements Factory<FuelConsumptionRankingModel> {
  private final Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider;

  public FuelConsumptionRankingModel_Factory(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    this.repositoryCloudServiceMotorcadeProvider = repositoryCloudServiceMotorcadeProvider;
  }

  @Override
  public FuelConsumptionRankingModel get() {
    // Gives a fresh model on every call, never a cached one.
    return newInstance(repositoryCloudServiceMotorcadeProvider.get());
  }

  public static FuelConsumptionRankingModel_Factory create(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    return new FuelConsumptionRankingModel_Factory(repositoryCloudServiceMotorcadeProvider);
  }

  public static FuelConsumptionRankingModel newInstance(
      RepositoryCloudServiceMotorcade repositoryCloudServiceMotorcade) {
    return new FuelConsumptionRankingModel(repositoryCloudServiceMotorcade);
  }
}
