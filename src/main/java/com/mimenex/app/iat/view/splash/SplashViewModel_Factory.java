/*
 * Builds SplashViewModel instances: get() asks the held provider for a RepositoryMine on each call
 * and hands it to newInstance, which calls the constructor directly. create() only wraps a
 * provider, so one factory can serve any number of view models.
 */
package com.mimenex.app.iat.view.splash;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<RepositoryMine> repositoryMineProvider;

  public SplashViewModel_Factory(Provider<RepositoryMine> repositoryMineProvider) {
    this.repositoryMineProvider = repositoryMineProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(repositoryMineProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<RepositoryMine> repositoryMineProvider) {
    return new SplashViewModel_Factory(repositoryMineProvider);
  }

  public static SplashViewModel newInstance(RepositoryMine repositoryMine) {
    return new SplashViewModel(repositoryMine);
  }
}
