/*
 * Builds a Retrofit by combining a Gson and an OkHttpClient, both taken from providers, through
 * RepositoryComponent.INSTANCE. The result is the Retrofit type that this package's API scheme
 * factories take through their Retrofit providers. Each get() resolves both dependencies again.
 */
package com.mimenex.app.iat.respository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RepositoryComponent_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RepositoryComponent_ProvideRetrofitFactory(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // gsonProvider is read before okHttpClientProvider, matching provideRetrofit's parameter
    // order; if either provider throws, no Retrofit is built.
    return provideRetrofit(gsonProvider.get(), okHttpClientProvider.get());
  }

  public static RepositoryComponent_ProvideRetrofitFactory create(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RepositoryComponent_ProvideRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
    // A null Retrofit from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryComponent.INSTANCE.provideRetrofit(gson, okHttpClient));
  }
}
