/*
 * Builds a ServiceMessageViewModel for Dagger: get pulls a RepositoryUserInfo from the stored
 * Provider and passes it to newInstance. The static create and newInstance let callers build the
 * factory or the view model without an existing factory.
 */
package com.mimenex.mine.view.message.service;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceMessageViewModel_Factory implements Factory<ServiceMessageViewModel> {
  private final Provider<RepositoryUserInfo> userServiceProvider;

  public ServiceMessageViewModel_Factory(Provider<RepositoryUserInfo> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ServiceMessageViewModel get() {
    // A fresh view model is returned per call; sharing of the repository depends on the provider's
    // scope.
    return newInstance(userServiceProvider.get());
  }

  public static ServiceMessageViewModel_Factory create(
      Provider<RepositoryUserInfo> userServiceProvider) {
    return new ServiceMessageViewModel_Factory(userServiceProvider);
  }

  public static ServiceMessageViewModel newInstance(RepositoryUserInfo userService) {
    return new ServiceMessageViewModel(userService);
  }
}
