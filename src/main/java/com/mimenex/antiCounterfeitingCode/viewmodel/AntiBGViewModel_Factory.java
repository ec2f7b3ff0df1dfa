/*
 * Creates AntiBGViewModel objects for Dagger by asking a stored repository provider for a
 * RepositoryAntiCounterfeitingCode and handing it to the view model constructor. The static create
 * wraps a provider in a factory, while newInstance builds directly from a repository already in
 * hand.
 */
package com.mimenex.antiCounterfeitingCode.viewmodel;

import com.mimenex.antiCounterfeitingCode.repository.RepositoryAntiCounterfeitingCode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AntiBGViewModel_Factory implements Factory<AntiBGViewModel> {
  private final Provider<RepositoryAntiCounterfeitingCode> repositoryAntiCounterfeitingCodeProvider;

  public AntiBGViewModel_Factory(
      Provider<RepositoryAntiCounterfeitingCode> repositoryAntiCounterfeitingCodeProvider) {
    this.repositoryAntiCounterfeitingCodeProvider = repositoryAntiCounterfeitingCodeProvider;
  }

  @Override
  public AntiBGViewModel get() {
    // Each get yields a fresh view model, and the provider is consulted at call time, not when the
    // factory is constructed.
    return newInstance(repositoryAntiCounterfeitingCodeProvider.get());
  }

  public static AntiBGViewModel_Factory create(
      Provider<RepositoryAntiCounterfeitingCode> repositoryAntiCounterfeitingCodeProvider) {
    return new AntiBGViewModel_Factory(repositoryAntiCounterfeitingCodeProvider);
  }

  public static AntiBGViewModel newInstance(
      RepositoryAntiCounterfeitingCode repositoryAntiCounterfeitingCode) {
    return new AntiBGViewModel(repositoryAntiCounterfeitingCode);
  }
}
