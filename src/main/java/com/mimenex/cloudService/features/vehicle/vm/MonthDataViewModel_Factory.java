/*
 * Hands Dagger MonthDataViewModel instances: get takes a RepositoryCloudService from the held
 * Provider and passes it to newInstance, which calls the constructor.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MonthDataViewModel_Factory implements Factory<MonthDataViewModel> {
  /**
   * A Provider rather than an instance, so lookup waits until get runs.
   */
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public MonthDataViewModel_Factory(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public MonthDataViewModel get() {
    return newInstance(repositoryCloudServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the given provider in a new factory.
   */
  public static MonthDataViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new MonthDataViewModel_Factory(repositoryCloudServiceProvider);
  }

  public static MonthDataViewModel newInstance(RepositoryCloudService repositoryCloudService) {
    return new MonthDataViewModel(repositoryCloudService);
  }
}
