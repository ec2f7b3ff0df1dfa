/*
 * Builds LoginViewModel instances: get() asks the held provider for a RepositoryMine on each call
 * and passes it to newInstance, which calls the constructor directly. create() only wraps a
 * provider, so one factory can serve any number of instances.
 */
package com.mimenex.app.iat.view.login;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<RepositoryMine> repositoryMineProvider;

  public LoginViewModel_Factory(Provider<RepositoryMine> repositoryMineProvider) {
    this.repositoryMineProvider = repositoryMineProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(repositoryMineProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<RepositoryMine> repositoryMineProvider) {
    return new LoginViewModel_Factory(repositoryMineProvider);
  }

  public static LoginViewModel newInstance(RepositoryMine repositoryMine) {
    return new LoginViewModel(repositoryMine);
  }
}
