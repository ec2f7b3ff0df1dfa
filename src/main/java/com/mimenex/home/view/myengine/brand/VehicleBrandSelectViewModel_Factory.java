/*
 * Supplies VehicleBrandSelectViewModel instances to Dagger. The factory keeps one
 * RepositoryDataDict provider, and each get() takes a repository from it and passes it to
 * newInstance, which runs the view model constructor. create() builds a factory around a provider,
 * and newInstance takes the repository directly.
 */
package com.mimenex.home.view.myengine.brand;

import com.mimenex.base.arch.repository.RepositoryDataDict;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleBrandSelectViewModel_Factory implements Factory<VehicleBrandSelectViewModel> {
  private final Provider<RepositoryDataDict> repositoryDataDictProvider;

  public VehicleBrandSelectViewModel_Factory(
      Provider<RepositoryDataDict> repositoryDataDictProvider) {
    this.repositoryDataDictProvider = repositoryDataDictProvider;
  }

  @Override
  public VehicleBrandSelectViewModel get() {
    // A new view model is built on every call.
    return newInstance(repositoryDataDictProvider.get());
  }

  public static VehicleBrandSelectViewModel_Factory create(
      Provider<RepositoryDataDict> repositoryDataDictProvider) {
    return new VehicleBrandSelectViewModel_Factory(repositoryDataDictProvider);
  }

  public static VehicleBrandSelectViewModel newInstance(RepositoryDataDict repositoryDataDict) {
    return new VehicleBrandSelectViewModel(repositoryDataDict);
  }
}
