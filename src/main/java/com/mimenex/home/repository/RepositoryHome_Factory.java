/*
 * Builds RepositoryHome objects for Dagger: get() pulls an APISchemeHome from the stored provider
 * on each call and passes it to newInstance, so every call yields a new repository.
 */
package com.mimenex.home.repository;

import com.mimenex.home.repository.api.APISchemeHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryHome_Factory implements Factory<RepositoryHome> {
  private final Provider<APISchemeHome> apiProvider;

  public RepositoryHome_Factory(Provider<APISchemeHome> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RepositoryHome get() {
    return newInstance(apiProvider.get());
  }

  public static RepositoryHome_Factory create(Provider<APISchemeHome> apiProvider) {
    return new RepositoryHome_Factory(apiProvider);
  }

  /**
   * Static, so code that already holds an API object can build a repository without a provider.
   */
  public static RepositoryHome newInstance(APISchemeHome api) {
    return new RepositoryHome(api);
  }
}
