/*
 * Builds RepositoryAntiCounterfeitingCode instances for Dagger. The factory holds a provider of
 * the API scheme, and on each get it pulls one API object from that provider and passes it to the
 * repository constructor.
 */
package com.mimenex.antiCounterfeitingCode.repository;

import com.mimenex.antiCounterfeitingCode.repository.api.APISchemeAntiCounterfeitingCode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryAntiCounterfeitingCode_Factory implements Factory<RepositoryAntiCounterfeitingCode> {
  private final Provider<APISchemeAntiCounterfeitingCode> apiProvider;

  public RepositoryAntiCounterfeitingCode_Factory(
      Provider<APISchemeAntiCounterfeitingCode> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RepositoryAntiCounterfeitingCode get() {
    // This factory does no caching itself, so each call asks the provider for an API object and
    // builds a new repository.
    return newInstance(apiProvider.get());
  }

  public static RepositoryAntiCounterfeitingCode_Factory create(
      Provider<APISchemeAntiCounterfeitingCode> apiProvider) {
    return new RepositoryAntiCounterfeitingCode_Factory(apiProvider);
  }

  public static RepositoryAntiCounterfeitingCode newInstance(
      APISchemeAntiCounterfeitingCode api) {
    return new RepositoryAntiCounterfeitingCode(api);
  }
}
