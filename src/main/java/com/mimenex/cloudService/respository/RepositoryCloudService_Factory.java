/*
 * Creates RepositoryCloudService objects on demand for Dagger. Each get() resolves an
 * APISchemeCloudService from the stored provider and constructs a new repository around it. The
 * static create and newInstance methods expose the same steps without an instance of this factory.
 */
package com.mimenex.cloudService.respository;

import com.mimenex.cloudService.respository.api.APISchemeCloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RepositoryCloudService_Factory implements Factory<RepositoryCloudService> {
  private final Provider<APISchemeCloudService> apiProvider;

  public RepositoryCloudService_Factory(Provider<APISchemeCloudService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RepositoryCloudService get() {
    return newInstance(apiProvider.get());
  }

  public static RepositoryCloudService_Factory create(
      Provider<APISchemeCloudService> apiProvider) {
    return new RepositoryCloudService_Factory(apiProvider);
  }

  public static RepositoryCloudService newInstance(APISchemeCloudService api) {
    // This is the static path for callers that already hold the API, so it skips the provider
    // lookup done in get().
    return new RepositoryCloudService(api);
  }
}
