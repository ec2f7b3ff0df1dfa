/*
 * Builds AddEngineViewModel objects for the injector from a RepositoryHome provider and a
 * RepositoryDataDict provider. Neither provider is called until get() runs, so building the
 * factory does not build either repository.
 */
package com.mimenex.home.view.myengine.add;

import com.mimenex.base.arch.repository.RepositoryDataDict;
import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEngineViewModel_Factory implements Factory<AddEngineViewModel> {
  private final Provider<RepositoryHome> repositoryHomeProvider;

  /**
   * Supplies the second constructor argument; swapping it with the home provider would not
   * compile, because the types differ.
   */
  private final Provider<RepositoryDataDict> repositoryDataDictProvider;

  public AddEngineViewModel_Factory(Provider<RepositoryHome> repositoryHomeProvider,
      Provider<RepositoryDataDict> repositoryDataDictProvider) {
    this.repositoryHomeProvider = repositoryHomeProvider;
    this.repositoryDataDictProvider = repositoryDataDictProvider;
  }

  @Override
  public AddEngineViewModel get() {
    // Each call resolves both providers again and builds a new view model, so repeated get() calls
    // never return the same object.
    return newInstance(repositoryHomeProvider.get(), repositoryDataDictProvider.get());
  }

  public static AddEngineViewModel_Factory create(
      Provider<RepositoryHome> repositoryHomeProvider,
      Provider<RepositoryDataDict> repositoryDataDictProvider) {
    return new AddEngineViewModel_Factory(repositoryHomeProvider, repositoryDataDictProvider);
  }

  /**
   * Called by get() once its providers are resolved, and usable directly by anyone who already has
   * both repositories.
   */
  public static AddEngineViewModel newInstance(RepositoryHome repositoryHome,
      RepositoryDataDict repositoryDataDict) {
    return new AddEngineViewModel(repositoryHome, repositoryDataDict);
  }
}
