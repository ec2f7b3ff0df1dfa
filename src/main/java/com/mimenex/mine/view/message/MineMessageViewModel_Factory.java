package com.mimenex.mine.view.message;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineMessageViewModel_Factory implements Factory<MineMessageViewModel> {
  private final Provider<RepositoryMine> repositoryCommonProvider;

  public MineMessageViewModel_Factory(Provider<RepositoryMine> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public MineMessageViewModel get() {
    // Each call builds a new MineMessageViewModel; the RepositoryMine is taken from the provider
    // at this point, so it is never fetched while constructing the factory.
    return newInstance(repositoryCommonProvider.get());
  }

  public static MineMessageViewModel_Factory create(
      Provider<RepositoryMine> repositoryCommonProvider) {
    return new MineMessageViewModel_Factory(repositoryCommonProvider);
  }

  public static MineMessageViewModel newInstance(RepositoryMine repositoryCommon) {
    return new MineMessageViewModel(repositoryCommon);
  }
}
