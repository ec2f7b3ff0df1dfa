/*
 * Makes LoginViewModel for Dagger: get() takes a RepositoryMine from the stored provider and
 * forwards it to newInstance, the one place the constructor is called. Every call builds a new
 * view model.
 */
package com.mimenex.mine.viewmodel;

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

  /**
   * Wraps the given provider without calling it; the repository is first requested on get().
   */
  public static LoginViewModel_Factory create(Provider<RepositoryMine> repositoryMineProvider) {
    return new LoginViewModel_Factory(repositoryMineProvider);
  }

  public static LoginViewModel newInstance(RepositoryMine repositoryMine) {
    return new LoginViewModel(repositoryMine);
  }
}
