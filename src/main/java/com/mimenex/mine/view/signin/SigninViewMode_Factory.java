package com.mimenex.mine.view.signin;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps the provider, not a repository, so each build fetches a RepositoryUserInfo afresh.
 */
public final class SigninViewMode_Factory implements Factory<SigninViewMode> {
  private final Provider<RepositoryUserInfo> repositoryCommonProvider;

  public SigninViewMode_Factory(Provider<RepositoryUserInfo> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public SigninViewMode get() {
    // Every call builds a new SigninViewMode; repository sharing follows the provider's binding.
    return newInstance(repositoryCommonProvider.get());
  }

  public static SigninViewMode_Factory create(
      Provider<RepositoryUserInfo> repositoryCommonProvider) {
    return new SigninViewMode_Factory(repositoryCommonProvider);
  }

  public static SigninViewMode newInstance(RepositoryUserInfo repositoryCommon) {
    return new SigninViewMode(repositoryCommon);
  }
}
