/*
 * Turns a Retrofit into the common API scheme, APISchemeCommon, by delegating to
 * RepositoryComponent.INSTANCE. get() reads the Retrofit provider on every call, so each call may
 * build a new scheme.
 */
package com.mimenex.app.iat.respository;

import com.mimenex.app.iat.respository.api.APISchemeCommon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryComponent_ProvideRemoteAPIFactory implements Factory<APISchemeCommon> {
  private final Provider<Retrofit> retrofitProvider;

  public RepositoryComponent_ProvideRemoteAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APISchemeCommon get() {
    return provideRemoteAPI(retrofitProvider.get());
  }

  public static RepositoryComponent_ProvideRemoteAPIFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryComponent_ProvideRemoteAPIFactory(retrofitProvider);
  }

  public static APISchemeCommon provideRemoteAPI(Retrofit retrofit) {
    // A null APISchemeCommon from the module throws NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(RepositoryComponent.INSTANCE.provideRemoteAPI(retrofit));
  }
}
