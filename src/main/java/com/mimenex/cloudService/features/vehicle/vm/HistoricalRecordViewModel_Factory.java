/*
 * Produces HistoricalRecordViewModel instances for Dagger: create stores a Provider of
 * RepositoryCloudService, and get resolves it and passes the result through newInstance to the
 * constructor.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoricalRecordViewModel_Factory implements Factory<HistoricalRecordViewModel> {
  /**
   * Final and set once in the constructor.
   */
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public HistoricalRecordViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public HistoricalRecordViewModel get() {
    // A fresh view model is built on each call; this factory caches neither it nor the repository.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static HistoricalRecordViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new HistoricalRecordViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static HistoricalRecordViewModel newInstance(
      RepositoryCloudService repositoryCloudService) {
    return new HistoricalRecordViewModel(repositoryCloudService);
  }
}
