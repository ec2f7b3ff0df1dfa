/*
 * Builds BatterySettingViewModel objects for Dagger. create stores a RepositoryHome provider, and
 * each get call fetches a repository from it and passes it to newInstance. No instance is cached,
 * so each get call creates a fresh view model.
 */
package com.mimenex.home.view.mypowerbattery.setting;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatterySettingViewModel_Factory implements Factory<BatterySettingViewModel> {
  /**
   * Read on every get call, so the view model gets whatever repository the binding gives at that
   * time.
   */
  private final Provider<RepositoryHome> homeServiceProvider;

  public BatterySettingViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public BatterySettingViewModel get() {
    return newInstance(homeServiceProvider.get());
  }

  public static BatterySettingViewModel_Factory create(Provider<RepositoryHome> homeServiceProvider) {
    return new BatterySettingViewModel_Factory(homeServiceProvider);
  }

  /**
   * Static so a caller already holding a RepositoryHome can build the view model without a
   * provider.
   */
  public static BatterySettingViewModel newInstance(RepositoryHome homeService) {
    return new BatterySettingViewModel(homeService);
  }
}
