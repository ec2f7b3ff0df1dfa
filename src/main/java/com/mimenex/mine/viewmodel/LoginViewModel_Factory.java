package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps the provider, not a repository, so each build fetches a RepositoryMine afresh.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<RepositoryMine> repositoryCommonProvider;

  public LoginViewModel_Factory(Provider<RepositoryMine> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public LoginViewModel get() {
    // Every call builds a new LoginViewModel; repository sharing follows the provider's binding.
    return newInstance(repositoryCommonProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<RepositoryMine> repositoryCommonProvider) {
    return new LoginViewModel_Factory(repositoryCommonProvider);
  }

  public static LoginViewModel newInstance(RepositoryMine repositoryCommon) {
    return new LoginViewModel(repositoryCommon);
  }
}
