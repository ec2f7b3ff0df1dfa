/*
 * Creates WithdrawImmediatelyViewModel objects for Dagger. The factory stores a Provider of
 * RepositoryMine. Every get call pulls one repository from it and passes it to newInstance, which
 * calls the constructor. The static create and newInstance let callers build the factory or the
 * view model without the constructor.
 */
package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawImmediatelyViewModel_Factory implements Factory<WithdrawImmediatelyViewModel> {
  /**
   * A Provider is stored so that the repository is obtained per get call, leaving its lifetime to
   * whoever made the provider.
   */
  private final Provider<RepositoryMine> repositoryMineProvider;

  public WithdrawImmediatelyViewModel_Factory(
      Provider<RepositoryMine> repositoryMineProvider) {
    this.repositoryMineProvider = repositoryMineProvider;
  }

  @Override
  public WithdrawImmediatelyViewModel get() {
    return newInstance(repositoryMineProvider.get());
  }

  public static WithdrawImmediatelyViewModel_Factory create(
      Provider<RepositoryMine> repositoryMineProvider) {
    return new WithdrawImmediatelyViewModel_Factory(repositoryMineProvider);
  }

  public static WithdrawImmediatelyViewModel newInstance(RepositoryMine repositoryMine) {
    return new WithdrawImmediatelyViewModel(repositoryMine);
  }
}
