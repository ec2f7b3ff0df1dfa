/*
 * Builds MyBalanceModel for Dagger: get() fetches a RepositoryMine from the provider and passes it
 * to newInstance, which calls the constructor. Each call yields a separate instance.
 */
package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBalanceModel_Factory implements Factory<MyBalanceModel> {
  private final Provider<RepositoryMine> repositoryMineProvider;

  public MyBalanceModel_Factory(Provider<RepositoryMine> repositoryMineProvider) {
    this.repositoryMineProvider = repositoryMineProvider;
  }

  @Override
  public MyBalanceModel get() {
    return newInstance(repositoryMineProvider.get());
  }

  public static MyBalanceModel_Factory create(Provider<RepositoryMine> repositoryMineProvider) {
    return new MyBalanceModel_Factory(repositoryMineProvider);
  }

  /**
   * Static so that a view model can be built from an existing repository without a Provider
   * wrapper.
   */
  public static MyBalanceModel newInstance(RepositoryMine repositoryMine) {
    return new MyBalanceModel(repositoryMine);
  }
}
