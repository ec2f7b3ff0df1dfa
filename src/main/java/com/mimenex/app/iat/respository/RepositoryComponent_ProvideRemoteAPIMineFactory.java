/*
 * Builds APISchemeMine from a Retrofit for Dagger, delegating to
 * RepositoryComponent.INSTANCE.provideRemoteAPIMine. The Retrofit provider is stored per factory,
 * and get() reads it again on each call.
 */
package com.mimenex.app.iat.respository;

import com.mimenex.mine.repository.api.APISchemeMine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryComponent_ProvideRemoteAPIMineFactory implements Factory<APISchemeMine> {
  private final Provider<Retrofit> retrofitProvider;

  public RepositoryComponent_ProvideRemoteAPIMineFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APISchemeMine get() {
    return provideRemoteAPIMine(retrofitProvider.get());
  }

  public static RepositoryComponent_ProvideRemoteAPIMineFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryComponent_ProvideRemoteAPIMineFactory(retrofitProvider);
  }

  public static APISchemeMine provideRemoteAPIMine(Retrofit retrofit) {
    // Throws NullPointerException if the module returns null, so injection never receives null.
    return Preconditions.checkNotNullFromProvides(RepositoryComponent.INSTANCE.provideRemoteAPIMine(retrofit));
  }
}
