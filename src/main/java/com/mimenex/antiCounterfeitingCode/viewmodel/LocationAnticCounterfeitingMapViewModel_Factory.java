/*
 * Creates LocationAnticCounterfeitingMapViewModel objects for Dagger. The factory keeps a provider
 * of RepositoryAntiCounterfeitingCode, and get pulls a repository from it and sends it through
 * newInstance to the view model constructor. The create method builds a factory around a provider,
 * and newInstance can be called directly when a repository is already at hand.
 */
package com.mimenex.antiCounterfeitingCode.viewmodel;

import com.mimenex.antiCounterfeitingCode.repository.RepositoryAntiCounterfeitingCode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationAnticCounterfeitingMapViewModel_Factory implements Factory<LocationAnticCounterfeitingMapViewModel> {
  private final Provider<RepositoryAntiCounterfeitingCode> repositoryAntiCounterfeitingCodeProvider;

  public LocationAnticCounterfeitingMapViewModel_Factory(
      Provider<RepositoryAntiCounterfeitingCode> repositoryAntiCounterfeitingCodeProvider) {
    this.repositoryAntiCounterfeitingCodeProvider = repositoryAntiCounterfeitingCodeProvider;
  }

  @Override
  public LocationAnticCounterfeitingMapViewModel get() {
    // The provider is asked anew on every call, and a new view model is built each time.
    return newInstance(repositoryAntiCounterfeitingCodeProvider.get());
  }

  public static LocationAnticCounterfeitingMapViewModel_Factory create(
      Provider<RepositoryAntiCounterfeitingCode> repositoryAntiCounterfeitingCodeProvider) {
    return new LocationAnticCounterfeitingMapViewModel_Factory(repositoryAntiCounterfeitingCodeProvider);
  }

  public static LocationAnticCounterfeitingMapViewModel newInstance(
      RepositoryAntiCounterfeitingCode repositoryAntiCounterfeitingCode) {
    return new LocationAnticCounterfeitingMapViewModel(repositoryAntiCounterfeitingCode);
  }
}
