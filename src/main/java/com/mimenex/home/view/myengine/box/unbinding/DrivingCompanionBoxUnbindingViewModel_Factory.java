/*
 * Supplies DrivingCompanionBoxUnbindingViewModel instances to Dagger. The factory keeps two
 * repository providers, and each get() takes one value from each and hands both to newInstance,
 * which runs the view model constructor. create() builds a factory from the providers, and
 * newInstance skips them when the repositories are already in hand.
 */
package com.mimenex.home.view.myengine.box.unbinding;

import com.mimenex.base.arch.repository.RepositoryDataDict;
import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingCompanionBoxUnbindingViewModel_Factory implements Factory<DrivingCompanionBoxUnbindingViewModel> {
  /**
   * Read on every get(), so whether the same repository is reused depends on this provider.
   */
  private final Provider<RepositoryHome> repositoryHomeProvider;

  private final Provider<RepositoryDataDict> repositoryDataDictProvider;

  public DrivingCompanionBoxUnbindingViewModel_Factory(
      Provider<RepositoryHome> repositoryHomeProvider,
      Provider<RepositoryDataDict> repositoryDataDictProvider) {
    this.repositoryHomeProvider = repositoryHomeProvider;
    this.repositoryDataDictProvider = repositoryDataDictProvider;
  }

  @Override
  public DrivingCompanionBoxUnbindingViewModel get() {
    // Builds a new view model on each call, passing the home repository first and the data
    // dictionary second to match the constructor.
    return newInstance(repositoryHomeProvider.get(), repositoryDataDictProvider.get());
  }

  public static DrivingCompanionBoxUnbindingViewModel_Factory create(
      Provider<RepositoryHome> repositoryHomeProvider,
      Provider<RepositoryDataDict> repositoryDataDictProvider) {
    return new DrivingCompanionBoxUnbindingViewModel_Factory(repositoryHomeProvider, repositoryDataDictProvider);
  }

  public static DrivingCompanionBoxUnbindingViewModel newInstance(RepositoryHome repositoryHome,
      RepositoryDataDict repositoryDataDict) {
    return new DrivingCompanionBoxUnbindingViewModel(repositoryHome, repositoryDataDict);
  }
}
