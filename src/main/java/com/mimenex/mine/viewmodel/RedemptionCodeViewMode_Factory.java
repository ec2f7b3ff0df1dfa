package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedemptionCodeViewMode_Factory implements Factory<RedemptionCodeViewMode> {
  private final Provider<RepositoryUserInfo> repositoryCommonProvider;

  public RedemptionCodeViewMode_Factory(Provider<RepositoryUserInfo> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  /**
   * Asks the provider on every call, so each call builds a new view model; nothing is cached here.
   */
  @Override
  public RedemptionCodeViewMode get() {
    return newInstance(repositoryCommonProvider.get());
  }

  public static RedemptionCodeViewMode_Factory create(
      Provider<RepositoryUserInfo> repositoryCommonProvider) {
    return new RedemptionCodeViewMode_Factory(repositoryCommonProvider);
  }

  /**
   * Static path for callers that already hold the repository.
   */
  public static RedemptionCodeViewMode newInstance(RepositoryUserInfo repositoryCommon) {
    return new RedemptionCodeViewMode(repositoryCommon);
  }
}
