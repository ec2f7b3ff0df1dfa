/*
 * Yields APISchemeCloudServiceMotorcade objects to the Dagger graph by turning a Retrofit, fetched
 * from the stored provider on each get(), into the API. It does this through
 * provideRemoteAPICloudServiceMotorcade on the RepositoryCloudServiceComponent singleton INSTANCE.
 * create builds the factory, and the static provide method can be called with any Retrofit.
 */
package com.mimenex.cloudService.respository.di;

import com.mimenex.cloudService.respository.api.APISchemeCloudServiceMotorcade;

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
public final class RepositoryCloudServiceComponent_ProvideRemoteAPICloudServiceMotorcadeFactory implements Factory<APISchemeCloudServiceMotorcade> {
  // The Retrofit source is kept for the factory's lifetime and queried only when get() runs.
  private final Provider<Retrofit> retrofitProvider;

  public RepositoryCloudServiceComponent_ProvideRemoteAPICloudServiceMotorcadeFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APISchemeCloudServiceMotorcade get() {
    return provideRemoteAPICloudServiceMotorcade(retrofitProvider.get());
  }

  public static RepositoryCloudServiceComponent_ProvideRemoteAPICloudServiceMotorcadeFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryCloudServiceComponent_ProvideRemoteAPICloudServiceMotorcadeFactory(retrofitProvider);
  }

  public static APISchemeCloudServiceMotorcade provideRemoteAPICloudServiceMotorcade(
      Retrofit retrofit) {
    // The component builds the API from the given Retrofit. checkNotNullFromProvides throws a
    // NullPointerException if that result is null and otherwise returns it unchanged.
    return Preconditions.checkNotNullFromProvides(RepositoryCloudServiceComponent.INSTANCE.provideRemoteAPICloudServiceMotorcade(retrofit));
  }
}
