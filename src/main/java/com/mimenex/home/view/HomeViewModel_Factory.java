/*
 * Creates HomeViewModel instances: get() resolves the RepositoryHome and LocalDB providers and
 * passes both to the HomeViewModel constructor through newInstance. The providers are stored at
 * construction and resolved again on every get() call.
 */
package com.mimenex.home.view;

import com.mimenex.base.arch.repository.db.LocalDB;
import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<RepositoryHome> homeServiceProvider;

  private final Provider<LocalDB> localDBProvider;

  public HomeViewModel_Factory(Provider<RepositoryHome> homeServiceProvider,
      Provider<LocalDB> localDBProvider) {
    this.homeServiceProvider = homeServiceProvider;
    this.localDBProvider = localDBProvider;
  }

  @Override
  public HomeViewModel get() {
    // Order matters here: the repository goes first and the local database second, matching the
    // newInstance and constructor signatures.
    return newInstance(homeServiceProvider.get(), localDBProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<RepositoryHome> homeServiceProvider,
      Provider<LocalDB> localDBProvider) {
    return new HomeViewModel_Factory(homeServiceProvider, localDBProvider);
  }

  public static HomeViewModel newInstance(RepositoryHome homeService, LocalDB localDB) {
    return new HomeViewModel(homeService, localDB);
  }
}
