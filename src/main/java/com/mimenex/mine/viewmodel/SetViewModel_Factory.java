package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetViewModel_Factory implements Factory<SetViewModel> {
  private final Provider<RepositoryMine> repositoryCommonProvider;

  public SetViewModel_Factory(Provider<RepositoryMine> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  /**
   * Calls the provider each time, so every get() builds a fresh view model; nothing is cached.
   */
  @Override
  public SetViewModel get() {
    return newInstance(repositoryCommonProvider.get());
  }

  public static SetViewModel_Factory create(Provider<RepositoryMine> repositoryCommonProvider) {
    return new SetViewModel_Factory(repositoryCommonProvider);
  }

  /**
   * Bypasses the provider for callers already holding a repository.
   */
  public static SetViewModel newInstance(RepositoryMine repositoryCommon) {
    return new SetViewModel(repositoryCommon);
  }
}
