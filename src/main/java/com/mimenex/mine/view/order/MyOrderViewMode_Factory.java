/*
 * Builds a MyOrderViewMode for Dagger: get takes a RepositoryUserInfo from the stored Provider and
 * passes it to newInstance, the only constructor call, which static callers can use without a
 * factory.
 */
package com.mimenex.mine.view.order;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOrderViewMode_Factory implements Factory<MyOrderViewMode> {
  private final Provider<RepositoryUserInfo> repositoryUserInfoProvider;

  public MyOrderViewMode_Factory(Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    this.repositoryUserInfoProvider = repositoryUserInfoProvider;
  }

  @Override
  public MyOrderViewMode get() {
    // Each call creates a new MyOrderViewMode; repository sharing follows the provider's scope.
    return newInstance(repositoryUserInfoProvider.get());
  }

  public static MyOrderViewMode_Factory create(
      Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    return new MyOrderViewMode_Factory(repositoryUserInfoProvider);
  }

  public static MyOrderViewMode newInstance(RepositoryUserInfo repositoryUserInfo) {
    return new MyOrderViewMode(repositoryUserInfo);
  }
}
