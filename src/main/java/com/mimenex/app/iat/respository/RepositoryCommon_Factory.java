/*
 * Dagger factory that builds a RepositoryCommon around the common API scheme. Each get() asks the
 * provider for an APISchemeCommon and wraps it through newInstance, so a new repository is made on
 * every call.
 */
package com.mimenex.app.iat.respository;

import com.mimenex.app.iat.respository.api.APISchemeCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryCommon_Factory implements Factory<RepositoryCommon> {
  private final Provider<APISchemeCommon> apiProvider;

  public RepositoryCommon_Factory(Provider<APISchemeCommon> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RepositoryCommon get() {
    return newInstance(apiProvider.get());
  }

  public static RepositoryCommon_Factory create(Provider<APISchemeCommon> apiProvider) {
    return new RepositoryCommon_Factory(apiProvider);
  }

  public static RepositoryCommon newInstance(APISchemeCommon api) {
    return new RepositoryCommon(api);
  }
}
