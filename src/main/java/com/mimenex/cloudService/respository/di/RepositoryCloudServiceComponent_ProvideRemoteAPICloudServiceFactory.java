/*
 * Produces APISchemeCloudService for dependency injection. get() obtains a Retrofit from the held
 * provider and delegates to provideRemoteAPICloudService on the RepositoryCloudServiceComponent
 * singleton, which builds the API from it. The static methods repeat these steps without needing a
 * factory instance.
 */
package com.mimenex.cloudService.respository.di;

import com.mimenex.cloudService.respository.api.APISchemeCloudService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RepositoryCloudServiceComponent_ProvideRemoteAPICloudServiceFactory implements Factory<APISchemeCloudService> {
  private final Provider<Retrofit> retrofitProvider;

  public RepositoryCloudServiceComponent_ProvideRemoteAPICloudServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APISchemeCloudService get() {
    // A Retrofit is fetched on every call, so this factory never reuses an API object by itself.
    return provideRemoteAPICloudService(retrofitProvider.get());
  }

  public static RepositoryCloudServiceComponent_ProvideRemoteAPICloudServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryCloudServiceComponent_ProvideRemoteAPICloudServiceFactory(retrofitProvider);
  }

  public static APISchemeCloudService provideRemoteAPICloudService(Retrofit retrofit) {
    // A null result from the component's provides method raises a NullPointerException here
    // instead of being returned.
    return Preconditions.checkNotNullFromProvides(RepositoryCloudServiceComponent.INSTANCE.provideRemoteAPICloudService(retrofit));
  }
}
