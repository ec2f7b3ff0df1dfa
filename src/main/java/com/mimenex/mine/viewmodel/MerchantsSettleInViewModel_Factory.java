package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps the provider, not a repository, so each build fetches a RepositoryMine afresh.
 */
public final class MerchantsSettleInViewModel_Factory implements Factory<MerchantsSettleInViewModel> {
  private final Provider<RepositoryMine> repositoryCommonProvider;

  public MerchantsSettleInViewModel_Factory(
      Provider<RepositoryMine> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public MerchantsSettleInViewModel get() {
    // Every call builds a new MerchantsSettleInViewModel; repository sharing follows how the
    // provider is bound.
    return newInstance(repositoryCommonProvider.get());
  }

  public static MerchantsSettleInViewModel_Factory create(
      Provider<RepositoryMine> repositoryCommonProvider) {
    return new MerchantsSettleInViewModel_Factory(repositoryCommonProvider);
  }

  public static MerchantsSettleInViewModel newInstance(RepositoryMine repositoryCommon) {
    return new MerchantsSettleInViewModel(repositoryCommon);
  }
}
