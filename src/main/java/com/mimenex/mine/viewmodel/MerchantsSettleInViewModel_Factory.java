/*
 * Builds MerchantsSettleInViewModel for Dagger: each get() asks the stored provider for a
 * RepositoryMine and passes it to newInstance, which calls the constructor. Callers receive a
 * fresh view model every time.
 */
package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantsSettleInViewModel_Factory implements Factory<MerchantsSettleInViewModel> {
  private final Provider<RepositoryMine> repositoryMineProvider;

  public MerchantsSettleInViewModel_Factory(
      Provider<RepositoryMine> repositoryMineProvider) {
    this.repositoryMineProvider = repositoryMineProvider;
  }

  @Override
  public MerchantsSettleInViewModel get() {
    // The provider runs on every get(), so repository sharing follows from the provider's scope,
    // not from this class.
    return newInstance(repositoryMineProvider.get());
  }

  public static MerchantsSettleInViewModel_Factory create(
      Provider<RepositoryMine> repositoryMineProvider) {
    return new MerchantsSettleInViewModel_Factory(repositoryMineProvider);
  }

  public static MerchantsSettleInViewModel newInstance(RepositoryMine repositoryMine) {
    return new MerchantsSettleInViewModel(repositoryMine);
  }
}
