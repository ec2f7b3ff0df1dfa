/*
 * Builds AntiCounterfeitingCodeViewModel instances for Dagger. The get method asks the stored
 * provider for a RepositoryAntiCounterfeitingCode and passes it to newInstance, which calls the
 * view model constructor. The create method only wraps a provider in a new factory, so a
 * repository is requested later, on each get.
 */
package com.mimenex.antiCounterfeitingCode.viewmodel;

import com.mimenex.antiCounterfeitingCode.repository.RepositoryAntiCounterfeitingCode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AntiCounterfeitingCodeViewModel_Factory implements Factory<AntiCounterfeitingCodeViewModel> {
  private final Provider<RepositoryAntiCounterfeitingCode> repositoryAntiCounterfeitingCodeProvider;

  public AntiCounterfeitingCodeViewModel_Factory(
      Provider<RepositoryAntiCounterfeitingCode> repositoryAntiCounterfeitingCodeProvider) {
    this.repositoryAntiCounterfeitingCodeProvider = repositoryAntiCounterfeitingCodeProvider;
  }

  @Override
  public AntiCounterfeitingCodeViewModel get() {
    // No instance is kept between calls, so two calls to get give two distinct view models.
    return newInstance(repositoryAntiCounterfeitingCodeProvider.get());
  }

  public static AntiCounterfeitingCodeViewModel_Factory create(
      Provider<RepositoryAntiCounterfeitingCode> repositoryAntiCounterfeitingCodeProvider) {
    return new AntiCounterfeitingCodeViewModel_Factory(repositoryAntiCounterfeitingCodeProvider);
  }

  public static AntiCounterfeitingCodeViewModel newInstance(
      RepositoryAntiCounterfeitingCode repositoryAntiCounterfeitingCode) {
    return new AntiCounterfeitingCodeViewModel(repositoryAntiCounterfeitingCode);
  }
}
