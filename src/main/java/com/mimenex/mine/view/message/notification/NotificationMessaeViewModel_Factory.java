/*
 * Builds a NotificationMessaeViewModel for Dagger: get asks the stored Provider for a
 * RepositoryUserInfo and hands it to newInstance, which holds the only constructor call, so the
 * instance path and the static path construct the view model the same way.
 */
package com.mimenex.mine.view.message.notification;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationMessaeViewModel_Factory implements Factory<NotificationMessaeViewModel> {
  private final Provider<RepositoryUserInfo> repositoryUserInfoProvider;

  public NotificationMessaeViewModel_Factory(
      Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    this.repositoryUserInfoProvider = repositoryUserInfoProvider;
  }

  @Override
  public NotificationMessaeViewModel get() {
    // The provider is queried on every call, so each call yields a new view model, and whether the
    // repository is shared depends on that provider's own scope.
    return newInstance(repositoryUserInfoProvider.get());
  }

  public static NotificationMessaeViewModel_Factory create(
      Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    return new NotificationMessaeViewModel_Factory(repositoryUserInfoProvider);
  }

  public static NotificationMessaeViewModel newInstance(RepositoryUserInfo repositoryUserInfo) {
    return new NotificationMessaeViewModel(repositoryUserInfo);
  }
}
