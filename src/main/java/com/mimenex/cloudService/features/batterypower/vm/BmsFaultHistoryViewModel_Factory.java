/*
 * A Dagger Factory that builds BmsFaultHistoryViewModel. Each get() call asks the stored provider
 * for a repository and passes it to the constructor, so every call returns a new view model.
 */
package com.mimenex.cloudService.features.batterypower.vm;

import com.mimenex.cloudService.respository.RepositoryCloudServiceBattery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BmsFaultHistoryViewModel_Factory implements Factory<BmsFaultHistoryViewModel> {
  /**
   * The provider is read lazily, at each get() call, not when the factory is created.
   */
  private final Provider<RepositoryCloudServiceBattery> repositoryCloudServiceBatteryProvider;

  public BmsFaultHistoryViewModel_Factory(
      Provider<RepositoryCloudServiceBattery> repositoryCloudServiceBatteryProvider) {
    this.repositoryCloudServiceBatteryProvider = repositoryCloudServiceBatteryProvider;
  }

  @Override
  public BmsFaultHistoryViewModel get() {
    return newInstance(repositoryCloudServiceBatteryProvider.get());
  }

  /**
   * Wraps the provider in a factory for a Dagger component to hold.
   */
  public static BmsFaultHistoryViewModel_Factory create(
      Provider<RepositoryCloudServiceBattery> repositoryCloudServiceBatteryProvider) {
    return new BmsFaultHistoryViewModel_Factory(repositoryCloudServiceBatteryProvider);
  }

  /**
   * Builds the view model directly from an already obtained repository, without going through a
   * provider.
   */
  public static BmsFaultHistoryViewModel newInstance(
      RepositoryCloudServiceBattery repositoryCloudServiceBattery) {
    return new BmsFaultHistoryViewModel(repositoryCloudServiceBattery);
  }
}
