package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoViewModel_Factory implements Factory<UserInfoViewModel> {
  private final Provider<RepositoryUserInfo> repositoryCommonProvider;

  public UserInfoViewModel_Factory(Provider<RepositoryUserInfo> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  /**
   * Asks the provider on every call, so each call yields a new view model; nothing is cached here.
   */
  @Override
  public UserInfoViewModel get() {
    return newInstance(repositoryCommonProvider.get());
  }

  public static UserInfoViewModel_Factory create(
      Provider<RepositoryUserInfo> repositoryCommonProvider) {
    return new UserInfoViewModel_Factory(repositoryCommonProvider);
  }

  /**
   * Static path for callers that already hold the repository.
   */
  public static UserInfoViewModel newInstance(RepositoryUserInfo repositoryCommon) {
    return new UserInfoViewModel(repositoryCommon);
  }
}
