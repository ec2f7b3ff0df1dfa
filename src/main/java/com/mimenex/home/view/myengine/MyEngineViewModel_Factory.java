/*
 * Builds MyEngineViewModel objects for the injector from two providers, one for RepositoryHome and
 * one for RepositoryDataDict. Both providers are stored unresolved and are only asked for values
 * when a view model is built.
 */
package com.mimenex.home.view.myengine;

import com.mimenex.base.arch.repository.RepositoryDataDict;
import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyEngineViewModel_Factory implements Factory<MyEngineViewModel> {
  private final Provider<RepositoryHome> repositoryHomeProvider;

  /**
   * Despite its name, this provider yields RepositoryDataDict, which becomes the view model's
   * second constructor argument.
   */
  private final Provider<RepositoryDataDict> repositoryDatabaseProvider;

  public MyEngineViewModel_Factory(Provider<RepositoryHome> repositoryHomeProvider,
      Provider<RepositoryDataDict> repositoryDatabaseProvider) {
    this.repositoryHomeProvider = repositoryHomeProvider;
    this.repositoryDatabaseProvider = repositoryDatabaseProvider;
  }

  @Override
  public MyEngineViewModel get() {
    // Both providers are queried on every call, home repository first, so each get() yields a new
    // view model.
    return newInstance(repositoryHomeProvider.get(), repositoryDatabaseProvider.get());
  }

  public static MyEngineViewModel_Factory create(
      Provider<RepositoryHome> repositoryHomeProvider,
      Provider<RepositoryDataDict> repositoryDatabaseProvider) {
    return new MyEngineViewModel_Factory(repositoryHomeProvider, repositoryDatabaseProvider);
  }

  /**
   * Static path for callers that already hold both repositories; get() lands here after resolving
   * its providers.
   */
  public static MyEngineViewModel newInstance(
      RepositoryHome repositoryHome, RepositoryDataDict repositoryDatabase) {
    return new MyEngineViewModel(repositoryHome, repositoryDatabase);
  }
}
