/*
 * Builds SigninViewMode for Dagger by pulling a RepositoryUserInfo from the stored provider on
 * each get() and passing it to the static newInstance, which runs the constructor.
 */
package com.mimenex.mine.view.signin;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SigninViewMode_Factory implements Factory<SigninViewMode> {
  private final Provider<RepositoryUserInfo> repositoryUserInfoProvider;

  public SigninViewMode_Factory(Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    this.repositoryUserInfoProvider = repositoryUserInfoProvider;
  }

  @Override
  public SigninViewMode get() {
    return newInstance(repositoryUserInfoProvider.get());
  }

  public static SigninViewMode_Factory create(
      Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    return new SigninViewMode_Factory(repositoryUserInfoProvider);
  }

  /**
   * Static so that callers that already hold a repository can build the view model without
   * wrapping it in a Provider.
   */
  public static SigninViewMode newInstance(RepositoryUserInfo repositoryUserInfo) {
    return new SigninViewMode(repositoryUserInfo);
  }
}
