/*
 * Supplies APISchemeCloudServiceBattery to the Dagger graph. On each get() it takes a Retrofit
 * from its provider and hands it to provideRemoteAPICloudServiceBattery on the
 * RepositoryCloudServiceComponent singleton INSTANCE. The static helper lets a caller supply its
 * own Retrofit and bypass the provider.
 */
package com.mimenex.cloudService.respository.di;

import com.mimenex.cloudService.respository.api.APISchemeCloudServiceBattery;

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
public final class RepositoryCloudServiceComponent_ProvideRemoteAPICloudServiceBatteryFactory implements Factory<APISchemeCloudServiceBattery> {
  private final Provider<Retrofit> retrofitProvider;

  public RepositoryCloudServiceComponent_ProvideRemoteAPICloudServiceBatteryFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APISchemeCloudServiceBattery get() {
    return provideRemoteAPICloudServiceBattery(retrofitProvider.get());
  }

  public static RepositoryCloudServiceComponent_ProvideRemoteAPICloudServiceBatteryFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryCloudServiceComponent_ProvideRemoteAPICloudServiceBatteryFactory(retrofitProvider);
  }

  public static APISchemeCloudServiceBattery provideRemoteAPICloudServiceBattery(
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the component method returns
    // null, so a null API is never handed on. Any other value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(RepositoryCloudServiceComponent.INSTANCE.provideRemoteAPICloudServiceBattery(retrofit));
  }
}
