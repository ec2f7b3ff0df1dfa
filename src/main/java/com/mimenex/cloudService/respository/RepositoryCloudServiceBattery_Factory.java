/*
 * Builds RepositoryCloudServiceBattery objects for Dagger's object graph, each around an
 * APISchemeCloudServiceBattery taken from the held provider. The graph calls get(). The static
 * create wraps a provider, and newInstance builds a repository from an API the caller already
 * holds.
 */
package com.mimenex.cloudService.respository;

import com.mimenex.cloudService.respository.api.APISchemeCloudServiceBattery;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RepositoryCloudServiceBattery_Factory implements Factory<RepositoryCloudServiceBattery> {
  private final Provider<APISchemeCloudServiceBattery> apiProvider;

  public RepositoryCloudServiceBattery_Factory(Provider<APISchemeCloudServiceBattery> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RepositoryCloudServiceBattery get() {
    // The provider is asked on every call and nothing is cached here, so each get() returns a new
    // repository. Whether the API inside is shared depends on the provider passed in.
    return newInstance(apiProvider.get());
  }

  public static RepositoryCloudServiceBattery_Factory create(
      Provider<APISchemeCloudServiceBattery> apiProvider) {
    return new RepositoryCloudServiceBattery_Factory(apiProvider);
  }

  public static RepositoryCloudServiceBattery newInstance(APISchemeCloudServiceBattery api) {
    return new RepositoryCloudServiceBattery(api);
  }
}
