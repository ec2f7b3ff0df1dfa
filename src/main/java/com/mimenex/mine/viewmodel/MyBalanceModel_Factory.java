package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps the provider, not a repository, so each build fetches a RepositoryMine afresh.
 */
public final class MyBalanceModel_Factory implements Factory<MyBalanceModel> {
  private final Provider<RepositoryMine> repositoryCommonProvider;

  public MyBalanceModel_Factory(Provider<RepositoryMine> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public MyBalanceModel get() {
    // Every call builds a new MyBalanceModel; repository sharing follows the provider's binding.
    return newInstance(repositoryCommonProvider.get());
  }

  public static MyBalanceModel_Factory create(Provider<RepositoryMine> repositoryCommonProvider) {
    return new MyBalanceModel_Factory(repositoryCommonProvider);
  }

  public static MyBalanceModel newInstance(RepositoryMine repositoryCommon) {
    return new MyBalanceModel(repositoryCommon);
  }
}
