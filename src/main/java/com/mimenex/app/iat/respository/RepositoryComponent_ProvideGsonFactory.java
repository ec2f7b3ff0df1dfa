/*
 * Exposes the Gson from RepositoryComponent.INSTANCE to Dagger. create() returns the single lazily
 * built instance from InstanceHolder, and each get() calls the module method again, throwing
 * NullPointerException on a null result.
 */
package com.mimenex.app.iat.respository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryComponent_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static RepositoryComponent_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(RepositoryComponent.INSTANCE.provideGson());
  }

  private static final class InstanceHolder {
    private static final RepositoryComponent_ProvideGsonFactory INSTANCE = new RepositoryComponent_ProvideGsonFactory();
  }
}
