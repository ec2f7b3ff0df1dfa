/*
 * Supplies the OkHttpClient from RepositoryComponent.INSTANCE as a stateless Dagger factory.
 * create() returns the one instance from InstanceHolder.
 */
package com.mimenex.app.iat.respository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class RepositoryComponent_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static RepositoryComponent_ProvideOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkHttpClient() {
    // A null client from the module throws NullPointerException here, so injection never receives
    // null.
    return Preconditions.checkNotNullFromProvides(RepositoryComponent.INSTANCE.provideOkHttpClient());
  }

  private static final class InstanceHolder {
    private static final RepositoryComponent_ProvideOkHttpClientFactory INSTANCE = new RepositoryComponent_ProvideOkHttpClientFactory();
  }
}
