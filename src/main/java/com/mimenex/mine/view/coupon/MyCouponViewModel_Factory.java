package com.mimenex.mine.view.coupon;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCouponViewModel_Factory implements Factory<MyCouponViewModel> {
  private final Provider<RepositoryUserInfo> repositoryCommonProvider;

  public MyCouponViewModel_Factory(Provider<RepositoryUserInfo> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public MyCouponViewModel get() {
    // Each call builds a new MyCouponViewModel; the repository is taken from the provider at this
    // point, so it is never fetched while constructing the factory.
    return newInstance(repositoryCommonProvider.get());
  }

  public static MyCouponViewModel_Factory create(
      Provider<RepositoryUserInfo> repositoryCommonProvider) {
    return new MyCouponViewModel_Factory(repositoryCommonProvider);
  }

  public static MyCouponViewModel newInstance(RepositoryUserInfo repositoryCommon) {
    return new MyCouponViewModel(repositoryCommon);
  }
}
