/*
 * A Dagger Factory that builds BmsOperationStatisticsModel. Each get() call asks the stored
 * provider for a repository and passes it to the constructor, so every call returns a new model.
 */
package com.mimenex.cloudService.features.batterypower.vm;

import com.mimenex.cloudService.respository.RepositoryCloudServiceBattery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BmsOperationStatisticsModel_Factory implements Factory<BmsOperationStatisticsModel> {
  /**
   * The provider is read lazily, at each get() call, not when the factory is created.
   */
  private final Provider<RepositoryCloudServiceBattery> repositoryCloudServiceBatteryProvider;

  public BmsOperationStatisticsModel_Factory(
      Provider<RepositoryCloudServiceBattery> repositoryCloudServiceBatteryProvider) {
    this.repositoryCloudServiceBatteryProvider = repositoryCloudServiceBatteryProvider;
  }

  @Override
  public BmsOperationStatisticsModel get() {
    return newInstance(repositoryCloudServiceBatteryProvider.get());
  }

  /**
   * Wraps the provider in a factory for a Dagger component to hold.
   */
  public static BmsOperationStatisticsModel_Factory create(
      Provider<RepositoryCloudServiceBattery> repositoryCloudServiceBatteryProvider) {
    return new BmsOperationStatisticsModel_Factory(repositoryCloudServiceBatteryProvider);
  }

  /**
   * Builds the model directly from an already obtained repository, without going through a
   * provider.
   */
  public static BmsOperationStatisticsModel newInstance(
      RepositoryCloudServiceBattery repositoryCloudServiceBattery) {
    return new BmsOperationStatisticsModel(repositoryCloudServiceBattery);
  }
}
