package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawImmediatelyViewModel_Factory implements Factory<WithdrawImmediatelyViewModel> {
  private final Provider<RepositoryMine> repositoryCommonProvider;

  public WithdrawImmediatelyViewModel_Factory(
      Provider<RepositoryMine> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  /**
   * Asks the provider on every call, so each call builds a new view model; nothing is cached in
   * this factory.
   */
  @Override
  public WithdrawImmediatelyViewModel get() {
    return newInstance(repositoryCommonProvider.get());
  }

  public static WithdrawImmediatelyViewModel_Factory create(
      Provider<RepositoryMine> repositoryCommonProvider) {
    return new WithdrawImmediatelyViewModel_Factory(repositoryCommonProvider);
  }

  /**
   * Static path for callers that already hold the repository.
   */
  public static WithdrawImmediatelyViewModel newInstance(RepositoryMine repositoryCommon) {
    return new WithdrawImmediatelyViewModel(repositoryCommon);
  }
}
