/*
 * Builds MainViewModel instances for Dagger from two providers, one for the OkHttpClient and one
 * for RepositoryCommon. Each get() pulls a value from both providers and passes them to
 * newInstance, so whether instances are shared depends on how those providers were scoped.
 * create() and newInstance let generated code build either a factory or a view model directly.
 */
package com.mimenex.app.iat;

import com.mimenex.app.iat.respository.RepositoryCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RepositoryCommon> repositoryCommonProvider;

  public MainViewModel_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<RepositoryCommon> repositoryCommonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are read in the same order as the MainViewModel constructor's parameters.
    return newInstance(okHttpClientProvider.get(), repositoryCommonProvider.get());
  }

  public static MainViewModel_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<RepositoryCommon> repositoryCommonProvider) {
    return new MainViewModel_Factory(okHttpClientProvider, repositoryCommonProvider);
  }

  public static MainViewModel newInstance(OkHttpClient okHttpClient,
      RepositoryCommon repositoryCommon) {
    return new MainViewModel(okHttpClient, repositoryCommon);
  }
}
