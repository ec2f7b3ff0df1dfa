/*
 * Builds DrivingCompanionBoxBindingViewModel objects for the injector from two providers, one for
 * RepositoryHome and one for RepositoryDataDict. The providers are kept as they are, and each
 * build asks them for fresh values in a fixed order.
 */
package com.mimenex.home.view.myengine.box.binding;

import com.mimenex.base.arch.repository.RepositoryDataDict;
import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingCompanionBoxBindingViewModel_Factory implements Factory<DrivingCompanionBoxBindingViewModel> {
  private final Provider<RepositoryHome> repositoryHomeProvider;

  /**
   * Resolved into the view model's second constructor argument, after the home repository.
   */
  private final Provider<RepositoryDataDict> repositoryDataDictProvider;

  public DrivingCompanionBoxBindingViewModel_Factory(
      Provider<RepositoryHome> repositoryHomeProvider,
      Provider<RepositoryDataDict> repositoryDataDictProvider) {
    this.repositoryHomeProvider = repositoryHomeProvider;
    this.repositoryDataDictProvider = repositoryDataDictProvider;
  }

  @Override
  public DrivingCompanionBoxBindingViewModel get() {
    // Resolves the home provider, then the data-dictionary provider, and passes both to
    // newInstance. Each call therefore builds a separate view model, and a failure in either
    // provider stops construction before the view model exists.
    return newInstance(repositoryHomeProvider.get(), repositoryDataDictProvider.get());
  }

  public static DrivingCompanionBoxBindingViewModel_Factory create(
      Provider<RepositoryHome> repositoryHomeProvider,
      Provider<RepositoryDataDict> repositoryDataDictProvider) {
    return new DrivingCompanionBoxBindingViewModel_Factory(repositoryHomeProvider, repositoryDataDictProvider);
  }

  /**
   * Plain static constructor call shared by get() and by any caller already holding both
   * repositories.
   */
  public static DrivingCompanionBoxBindingViewModel newInstance(RepositoryHome repositoryHome,
      RepositoryDataDict repositoryDataDict) {
    return new DrivingCompanionBoxBindingViewModel(repositoryHome, repositoryDataDict);
  }
}
