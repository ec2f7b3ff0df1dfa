package com.mimenex.mine.view.message.notification;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds NotificationMessaeViewModel from a provider of RepositoryUserInfo.
 */
public final class NotificationMessaeViewModel_Factory implements Factory<NotificationMessaeViewModel> {
  private final Provider<RepositoryUserInfo> repositoryCommonProvider;

  public NotificationMessaeViewModel_Factory(
      Provider<RepositoryUserInfo> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public NotificationMessaeViewModel get() {
    // The provider is asked on every call, so each get returns a new view model.
    return newInstance(repositoryCommonProvider.get());
  }

  public static NotificationMessaeViewModel_Factory create(
      Provider<RepositoryUserInfo> repositoryCommonProvider) {
    // Wraps the provider without calling it, so the repository is fetched only when get runs.
    return new NotificationMessaeViewModel_Factory(repositoryCommonProvider);
  }

  public static NotificationMessaeViewModel newInstance(RepositoryUserInfo repositoryCommon) {
    return new NotificationMessaeViewModel(repositoryCommon);
  }
}
