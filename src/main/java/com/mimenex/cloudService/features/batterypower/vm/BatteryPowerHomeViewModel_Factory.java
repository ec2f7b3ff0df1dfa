/*
 * A Dagger Factory that builds BatteryPowerHomeViewModel. Each get() call asks the stored provider
 * for a repository and passes it to the view model's constructor, so every call returns a new
 * instance.
 */
package com.mimenex.cloudService.features.batterypower.vm;

import com.mimenex.cloudService.respository.RepositoryCloudServiceBattery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryPowerHomeViewModel_Factory implements Factory<BatteryPowerHomeViewModel> {
  /**
   * The provider is read lazily, at each get() call, not when the factory is created.
   */
  private final Provider<RepositoryCloudServiceBattery> repositoryCloudServiceBatteryProvider;

  public BatteryPowerHomeViewModel_Factory(
      Provider<RepositoryCloudServiceBattery> repositoryCloudServiceBatteryProvider) {
    this.repositoryCloudServiceBatteryProvider = repositoryCloudServiceBatteryProvider;
  }

  @Override
  public BatteryPowerHomeViewModel get() {
    return newInstance(repositoryCloudServiceBatteryProvider.get());
  }

  /**
   * Wraps the provider in a factory for a Dagger component to hold.
   */
  public static BatteryPowerHomeViewModel_Factory create(
      Provider<RepositoryCloudServiceBattery> repositoryCloudServiceBatteryProvider) {
    return new BatteryPowerHomeViewModel_Factory(repositoryCloudServiceBatteryProvider);
  }

  /**
   * Builds the view model directly from an already obtained repository, without going through a
   * provider.
   */
  public static BatteryPowerHomeViewModel newInstance(
      RepositoryCloudServiceBattery repositoryCloudServiceBattery) {
    return new BatteryPowerHomeViewModel(repositoryCloudServiceBattery);
  }
}
