/*
 * Builds PromotionRewardsViewMode for Dagger: get() asks the held provider for a
 * RepositoryUserInfo and hands it to newInstance, which calls the constructor. A new view model is
 * returned on every call.
 */
package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionRewardsViewMode_Factory implements Factory<PromotionRewardsViewMode> {
  private final Provider<RepositoryUserInfo> repositoryUserInfoProvider;

  public PromotionRewardsViewMode_Factory(Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    this.repositoryUserInfoProvider = repositoryUserInfoProvider;
  }

  @Override
  public PromotionRewardsViewMode get() {
    // The provider is consulted on each call, so the repository instance depends on that
    // provider's scope.
    return newInstance(repositoryUserInfoProvider.get());
  }

  /**
   * The fully qualified parameter type names the same RepositoryUserInfo that is imported above,
   * so it accepts the same providers as the constructor.
   */
  public static PromotionRewardsViewMode_Factory create(
      Provider<com.mimenex.mine.repository.RepositoryUserInfo> repositoryUserInfoProvider) {
    return new PromotionRewardsViewMode_Factory(repositoryUserInfoProvider);
  }

  public static PromotionRewardsViewMode newInstance(RepositoryUserInfo repositoryUserInfo) {
    return new PromotionRewardsViewMode(repositoryUserInfo);
  }
}
