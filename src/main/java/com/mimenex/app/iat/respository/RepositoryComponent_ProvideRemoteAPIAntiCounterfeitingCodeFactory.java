/*
 * Produces APISchemeAntiCounterfeitingCode for Dagger by passing a Retrofit to
 * RepositoryComponent.INSTANCE. The factory holds a Retrofit provider, so get() resolves a
 * Retrofit each call, and create() builds a separate factory per call rather than one shared one.
 */
package com.mimenex.app.iat.respository;

import com.mimenex.antiCounterfeitingCode.repository.api.APISchemeAntiCounterfeitingCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryComponent_ProvideRemoteAPIAntiCounterfeitingCodeFactory implements Factory<APISchemeAntiCounterfeitingCode> {
  private final Provider<Retrofit> retrofitProvider;

  public RepositoryComponent_ProvideRemoteAPIAntiCounterfeitingCodeFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APISchemeAntiCounterfeitingCode get() {
    // The Retrofit comes from the provider at call time, not when the factory is built.
    return provideRemoteAPIAntiCounterfeitingCode(retrofitProvider.get());
  }

  public static RepositoryComponent_ProvideRemoteAPIAntiCounterfeitingCodeFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryComponent_ProvideRemoteAPIAntiCounterfeitingCodeFactory(retrofitProvider);
  }

  /**
   * This static form lets generated code pass a Retrofit it already has; a null result throws
   * NullPointerException.
   */
  public static APISchemeAntiCounterfeitingCode provideRemoteAPIAntiCounterfeitingCode(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RepositoryComponent.INSTANCE.provideRemoteAPIAntiCounterfeitingCode(retrofit));
  }
}
