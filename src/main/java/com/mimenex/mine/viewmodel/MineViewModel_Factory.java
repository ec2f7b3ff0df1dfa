/*
 * Creates MineViewModel for Dagger: get() pulls a RepositoryMine from the held provider and passes
 * it to newInstance, the sole constructor call. A new view model comes back on each call.
 */
package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineViewModel_Factory implements Factory<MineViewModel> {
  private final Provider<RepositoryMine> repositoryMineProvider;

  public MineViewModel_Factory(Provider<RepositoryMine> repositoryMineProvider) {
    this.repositoryMineProvider = repositoryMineProvider;
  }

  @Override
  public MineViewModel get() {
    return newInstance(repositoryMineProvider.get());
  }

  /**
   * Stores the provider only; nothing is resolved until get() is called.
   */
  public static MineViewModel_Factory create(Provider<RepositoryMine> repositoryMineProvider) {
    return new MineViewModel_Factory(repositoryMineProvider);
  }

  public static MineViewModel newInstance(RepositoryMine repositoryMine) {
    return new MineViewModel(repositoryMine);
  }
}
