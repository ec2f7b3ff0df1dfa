/*
 * Builds MyBatteryViewModel objects for Dagger. create wraps a RepositoryHome provider, and each
 * get call takes a repository from it and passes it to newInstance. Nothing is cached here, so
 * each get returns a new view model.
 */
package com.mimenex.home.view.mypowerbattery;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBatteryViewModel_Factory implements Factory<MyBatteryViewModel> {
  /**
   * Queried on every get call, so each view model receives whatever repository that binding
   * supplies at that moment.
   */
  private final Provider<RepositoryHome> homeServiceProvider;

  public MyBatteryViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public MyBatteryViewModel get() {
    return newInstance(homeServiceProvider.get());
  }

  public static MyBatteryViewModel_Factory create(Provider<RepositoryHome> homeServiceProvider) {
    return new MyBatteryViewModel_Factory(homeServiceProvider);
  }

  /**
   * Static so callers that already hold a RepositoryHome can build the view model without a
   * provider.
   */
  public static MyBatteryViewModel newInstance(RepositoryHome homeService) {
    return new MyBatteryViewModel(homeService);
  }
}
