/*
 * Builds MyCouponViewModel objects for Dagger. The factory keeps a RepositoryUserInfo provider,
 * and each get call fetches a repository from it and passes it to the view model constructor via
 * newInstance. The static create wraps a provider in a new factory.
 */
package com.mimenex.mine.view.coupon;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCouponViewModel_Factory implements Factory<MyCouponViewModel> {
  private final Provider<RepositoryUserInfo> repositoryUserInfoProvider;

  public MyCouponViewModel_Factory(Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    this.repositoryUserInfoProvider = repositoryUserInfoProvider;
  }

  @Override
  public MyCouponViewModel get() {
    // The provider is read on every call, not once at construction, so each view model gets
    // whatever instance the provider returns at that time.
    return newInstance(repositoryUserInfoProvider.get());
  }

  public static MyCouponViewModel_Factory create(
      Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    return new MyCouponViewModel_Factory(repositoryUserInfoProvider);
  }

  public static MyCouponViewModel newInstance(RepositoryUserInfo repositoryUserInfo) {
    return new MyCouponViewModel(repositoryUserInfo);
  }
}
