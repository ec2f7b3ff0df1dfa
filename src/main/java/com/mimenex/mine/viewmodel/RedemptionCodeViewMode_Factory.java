/*
 * Builds RedemptionCodeViewMode objects for Dagger. The factory keeps a Provider of
 * RepositoryUserInfo, and each get asks it for a repository and hands that to newInstance, which
 * calls the constructor. The static newInstance lets a caller pass a repository directly, without
 * a provider.
 */
package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedemptionCodeViewMode_Factory implements Factory<RedemptionCodeViewMode> {
  /**
   * A Provider is held rather than a repository, so the lookup happens at each get and not when
   * the factory is built.
   */
  private final Provider<RepositoryUserInfo> repositoryUserInfoProvider;

  public RedemptionCodeViewMode_Factory(Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    this.repositoryUserInfoProvider = repositoryUserInfoProvider;
  }

  @Override
  public RedemptionCodeViewMode get() {
    return newInstance(repositoryUserInfoProvider.get());
  }

  public static RedemptionCodeViewMode_Factory create(
      Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    return new RedemptionCodeViewMode_Factory(repositoryUserInfoProvider);
  }

  public static RedemptionCodeViewMode newInstance(RepositoryUserInfo repositoryUserInfo) {
    return new RedemptionCodeViewMode(repositoryUserInfo);
  }
}
