/*
 * Supplies the APISchemeHome binding: get() takes a Retrofit from its provider and hands it to
 * RepositoryHomeComponent.INSTANCE.provideRemoteAPIHome, then checks the result for null before
 * returning it. Each get() call repeats this whole path.
 */
package com.mimenex.home.repository.di;

import com.mimenex.home.repository.api.APISchemeHome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryHomeComponent_ProvideRemoteAPIHomeFactory implements Factory<APISchemeHome> {
  private final Provider<Retrofit> retrofitProvider;

  public RepositoryHomeComponent_ProvideRemoteAPIHomeFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APISchemeHome get() {
    return provideRemoteAPIHome(retrofitProvider.get());
  }

  public static RepositoryHomeComponent_ProvideRemoteAPIHomeFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RepositoryHomeComponent_ProvideRemoteAPIHomeFactory(retrofitProvider);
  }

  public static APISchemeHome provideRemoteAPIHome(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the component method returns null, so a null API fails
    // here rather than later inside a repository that uses it.
    return Preconditions.checkNotNullFromProvides(RepositoryHomeComponent.INSTANCE.provideRemoteAPIHome(retrofit));
  }
}
