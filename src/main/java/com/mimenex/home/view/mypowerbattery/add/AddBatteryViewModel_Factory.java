/*
 * Builds AddBatteryViewModel objects for Dagger. create wraps a RepositoryHome provider, and each
 * get call takes a repository from it and hands it to newInstance. Nothing is cached, so every get
 * yields a new view model.
 */
package com.mimenex.home.view.mypowerbattery.add;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddBatteryViewModel_Factory implements Factory<AddBatteryViewModel> {
  /**
   * Asked for a repository on each get call rather than once at construction.
   */
  private final Provider<RepositoryHome> homeServiceProvider;

  public AddBatteryViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public AddBatteryViewModel get() {
    return newInstance(homeServiceProvider.get());
  }

  public static AddBatteryViewModel_Factory create(Provider<RepositoryHome> homeServiceProvider) {
    return new AddBatteryViewModel_Factory(homeServiceProvider);
  }

  /**
   * Static entry point for building the view model directly from a repository already in hand.
   */
  public static AddBatteryViewModel newInstance(RepositoryHome homeService) {
    return new AddBatteryViewModel(homeService);
  }
}
