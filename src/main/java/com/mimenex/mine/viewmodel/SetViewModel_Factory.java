/*
 * Creates SetViewModel instances for Dagger. get fetches a RepositoryMine from the stored provider
 * on every call and passes it through newInstance to the constructor. The create method and the
 * public constructor build the same factory.
 */
package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetViewModel_Factory implements Factory<SetViewModel> {
  /**
   * The repository is fetched from this provider at each get, not at construction.
   */
  private final Provider<RepositoryMine> repositoryMineProvider;

  public SetViewModel_Factory(Provider<RepositoryMine> repositoryMineProvider) {
    this.repositoryMineProvider = repositoryMineProvider;
  }

  @Override
  public SetViewModel get() {
    return newInstance(repositoryMineProvider.get());
  }

  public static SetViewModel_Factory create(Provider<RepositoryMine> repositoryMineProvider) {
    return new SetViewModel_Factory(repositoryMineProvider);
  }

  public static SetViewModel newInstance(RepositoryMine repositoryMine) {
    return new SetViewModel(repositoryMine);
  }
}
