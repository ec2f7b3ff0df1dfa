/*
 * Provides AppointmentListViewModel instances to Dagger through a factory holding a RepositoryHome
 * provider. get() resolves the provider, then newInstance calls the view model's constructor with
 * the repository.
 */
package com.mimenex.home.view.service.appointment;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentListViewModel_Factory implements Factory<AppointmentListViewModel> {
  private final Provider<RepositoryHome> homeServiceProvider;

  public AppointmentListViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public AppointmentListViewModel get() {
    // Because the provider is read per call, two get() calls produce two distinct view models,
    // possibly sharing one repository if its binding is scoped.
    return newInstance(homeServiceProvider.get());
  }

  public static AppointmentListViewModel_Factory create(
      Provider<RepositoryHome> homeServiceProvider) {
    return new AppointmentListViewModel_Factory(homeServiceProvider);
  }

  public static AppointmentListViewModel newInstance(RepositoryHome homeService) {
    return new AppointmentListViewModel(homeService);
  }
}
