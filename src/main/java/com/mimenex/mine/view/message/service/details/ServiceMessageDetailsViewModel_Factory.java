/*
 * Builds a ServiceMessageDetailsViewModel for Dagger from a RepositoryUserInfo: get fetches the
 * repository from the stored Provider and passes it to newInstance, the one place the constructor
 * is called, which static callers can also use directly.
 */
package com.mimenex.mine.view.message.service.details;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceMessageDetailsViewModel_Factory implements Factory<ServiceMessageDetailsViewModel> {
  private final Provider<RepositoryUserInfo> userServiceProvider;

  public ServiceMessageDetailsViewModel_Factory(Provider<RepositoryUserInfo> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ServiceMessageDetailsViewModel get() {
    // The provider is asked on every call, so repeated calls give distinct view models; whether
    // they share one repository depends on the provider's scope.
    return newInstance(userServiceProvider.get());
  }

  public static ServiceMessageDetailsViewModel_Factory create(
      Provider<RepositoryUserInfo> userServiceProvider) {
    return new ServiceMessageDetailsViewModel_Factory(userServiceProvider);
  }

  public static ServiceMessageDetailsViewModel newInstance(RepositoryUserInfo userService) {
    return new ServiceMessageDetailsViewModel(userService);
  }
}
