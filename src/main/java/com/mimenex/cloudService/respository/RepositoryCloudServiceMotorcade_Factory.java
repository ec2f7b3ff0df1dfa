/*
 * Supplies RepositoryCloudServiceMotorcade instances to Dagger. get() pulls an
 * APISchemeCloudServiceMotorcade from the stored provider and passes it to newInstance, which
 * calls the repository constructor. create is the static entry point for building this factory
 * around a provider.
 */
package com.mimenex.cloudService.respository;

import com.mimenex.cloudService.respository.api.APISchemeCloudServiceMotorcade;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RepositoryCloudServiceMotorcade_Factory implements Factory<RepositoryCloudServiceMotorcade> {
  private final Provider<APISchemeCloudServiceMotorcade> apiProvider;

  public RepositoryCloudServiceMotorcade_Factory(
      Provider<APISchemeCloudServiceMotorcade> apiProvider) {
    // The provider is only stored here and is not queried until get(). The API is therefore
    // resolved lazily, once per repository built.
    this.apiProvider = apiProvider;
  }

  @Override
  public RepositoryCloudServiceMotorcade get() {
    return newInstance(apiProvider.get());
  }

  public static RepositoryCloudServiceMotorcade_Factory create(
      Provider<APISchemeCloudServiceMotorcade> apiProvider) {
    return new RepositoryCloudServiceMotorcade_Factory(apiProvider);
  }

  public static RepositoryCloudServiceMotorcade newInstance(APISchemeCloudServiceMotorcade api) {
    return new RepositoryCloudServiceMotorcade(api);
  }
}
