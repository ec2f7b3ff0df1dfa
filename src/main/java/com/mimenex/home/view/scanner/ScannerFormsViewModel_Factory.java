/*
 * Builds ScannerFormsViewModel instances for Dagger from two providers, one per constructor
 * argument. Each get() reads both providers and passes the values to newInstance, which calls the
 * constructor. create() and the public constructor wire the factory the same way.
 */
package com.mimenex.home.view.scanner;

import com.mimenex.base.arch.repository.RepositoryDataDict;
import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScannerFormsViewModel_Factory implements Factory<ScannerFormsViewModel> {
  private final Provider<RepositoryHome> homeServiceProvider;

  private final Provider<RepositoryDataDict> repositoryDataDictProvider;

  public ScannerFormsViewModel_Factory(Provider<RepositoryHome> homeServiceProvider,
      Provider<RepositoryDataDict> repositoryDataDictProvider) {
    this.homeServiceProvider = homeServiceProvider;
    this.repositoryDataDictProvider = repositoryDataDictProvider;
  }

  @Override
  public ScannerFormsViewModel get() {
    // Both providers are queried on every call, so a new view model results each time. The
    // repositories are shared or fresh according to their own bindings, and they are passed in the
    // constructor's order, home repository first.
    return newInstance(homeServiceProvider.get(), repositoryDataDictProvider.get());
  }

  public static ScannerFormsViewModel_Factory create(Provider<RepositoryHome> homeServiceProvider,
      Provider<RepositoryDataDict> repositoryDataDictProvider) {
    return new ScannerFormsViewModel_Factory(homeServiceProvider, repositoryDataDictProvider);
  }

  public static ScannerFormsViewModel newInstance(RepositoryHome homeService,
      RepositoryDataDict repositoryDataDict) {
    return new ScannerFormsViewModel(homeService, repositoryDataDict);
  }
}
