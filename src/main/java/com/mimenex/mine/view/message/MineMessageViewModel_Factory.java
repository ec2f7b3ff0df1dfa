/*
 * Creates MineMessageViewModel instances for Dagger from a RepositoryMine provider, unlike the
 * view models that take RepositoryUserInfo. get resolves a repository from the provider and passes
 * it through newInstance to the constructor. The static create builds the factory around a
 * provider.
 */
package com.mimenex.mine.view.message;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineMessageViewModel_Factory implements Factory<MineMessageViewModel> {
  private final Provider<RepositoryMine> repositoryMineProvider;

  public MineMessageViewModel_Factory(Provider<RepositoryMine> repositoryMineProvider) {
    this.repositoryMineProvider = repositoryMineProvider;
  }

  @Override
  public MineMessageViewModel get() {
    // A new view model is built on every call, and the provider is consulted each time.
    return newInstance(repositoryMineProvider.get());
  }

  public static MineMessageViewModel_Factory create(
      Provider<RepositoryMine> repositoryMineProvider) {
    return new MineMessageViewModel_Factory(repositoryMineProvider);
  }

  public static MineMessageViewModel newInstance(RepositoryMine repositoryMine) {
    return new MineMessageViewModel(repositoryMine);
  }
}
