package com.mimenex.mine.view.order;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds MyOrderViewMode from a provider of RepositoryUserInfo.
 */
public final class MyOrderViewMode_Factory implements Factory<MyOrderViewMode> {
  private final Provider<RepositoryUserInfo> repositoryCommonProvider;

  public MyOrderViewMode_Factory(Provider<RepositoryUserInfo> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public MyOrderViewMode get() {
    // The provider is asked on every call, so each get returns a new MyOrderViewMode.
    return newInstance(repositoryCommonProvider.get());
  }

  public static MyOrderViewMode_Factory create(
      Provider<RepositoryUserInfo> repositoryCommonProvider) {
    // Stores the provider unresolved; no repository is obtained until get.
    return new MyOrderViewMode_Factory(repositoryCommonProvider);
  }

  public static MyOrderViewMode newInstance(RepositoryUserInfo repositoryCommon) {
    return new MyOrderViewMode(repositoryCommon);
  }
}
