/*
 * Creates the shopping mall API scheme from a Retrofit for Dagger. Unlike the no-argument
 * factories in this package, it keeps a Retrofit provider, so create() makes a new factory on each
 * call instead of returning one shared instance.
 */
package com.mimenex.app.iat.respository;

import com.mimenex.shoppingMall.respository.api.APISchemeShoppingMall;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryComponent_ProvideRemoteAPIAPIShoppingMallFactory implements Factory<APISchemeShoppingMall> {
  private final Provider<Retrofit> retrofitProvider;

  public RepositoryComponent_ProvideRemoteAPIAPIShoppingMallFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APISchemeShoppingMall get() {
    // Retrofit is fetched from the provider on every get() and then passed to the module method.
    return provideRemoteAPIAPIShoppingMall(retrofitProvider.get());
  }

  public static RepositoryComponent_ProvideRemoteAPIAPIShoppingMallFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryComponent_ProvideRemoteAPIAPIShoppingMallFactory(retrofitProvider);
  }

  public static APISchemeShoppingMall provideRemoteAPIAPIShoppingMall(Retrofit retrofit) {
    // Throws NullPointerException if the module returns null for the scheme.
    return Preconditions.checkNotNullFromProvides(RepositoryComponent.INSTANCE.provideRemoteAPIAPIShoppingMall(retrofit));
  }
}
