/*
 * Produces UserInfoViewModel objects for Dagger. Each get call takes a RepositoryUserInfo from the
 * stored provider and passes it to newInstance, which invokes the constructor. Callers that
 * already hold a repository can call newInstance directly.
 */
package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoViewModel_Factory implements Factory<UserInfoViewModel> {
  /**
   * Keeping a Provider means a repository is requested at each get instead of once when the
   * factory is built.
   */
  private final Provider<RepositoryUserInfo> repositoryUserInfoProvider;

  public UserInfoViewModel_Factory(Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    this.repositoryUserInfoProvider = repositoryUserInfoProvider;
  }

  @Override
  public UserInfoViewModel get() {
    return newInstance(repositoryUserInfoProvider.get());
  }

  public static UserInfoViewModel_Factory create(
      Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    return new UserInfoViewModel_Factory(repositoryUserInfoProvider);
  }

  public static UserInfoViewModel newInstance(RepositoryUserInfo repositoryUserInfo) {
    return new UserInfoViewModel(repositoryUserInfo);
  }
}
