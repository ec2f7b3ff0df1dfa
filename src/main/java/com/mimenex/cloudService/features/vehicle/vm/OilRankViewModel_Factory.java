/*
 * Supplies OilRankViewModel instances to Dagger by resolving RepositoryCloudService from the
 * stored Provider inside get and handing it to newInstance.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import com.mimenex.cloudService.respository.RepositoryCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OilRankViewModel_Factory implements Factory<OilRankViewModel> {
  private final Provider<RepositoryCloudService> repositoryCloudServiceProvider;

  public OilRankViewModel_Factory(Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    this.repositoryCloudServiceProvider = repositoryCloudServiceProvider;
  }

  @Override
  public OilRankViewModel get() {
    // Repository lookup happens here, once per call, not in the constructor.
    return newInstance(repositoryCloudServiceProvider.get());
  }

  public static OilRankViewModel_Factory create(
      Provider<RepositoryCloudService> repositoryCloudServiceProvider) {
    return new OilRankViewModel_Factory(repositoryCloudServiceProvider);
  }

  /**
   * Callable directly with an existing repository, bypassing the provider.
   */
  public static OilRankViewModel newInstance(RepositoryCloudService repositoryCloudService) {
    return new OilRankViewModel(repositoryCloudService);
  }
}
