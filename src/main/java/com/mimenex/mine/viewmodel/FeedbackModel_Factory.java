/*
 * Creates FeedbackModel for Dagger: get() fetches a RepositoryUserInfo from the provider and
 * delegates to newInstance, which calls the constructor. Each get() produces a separate view
 * model.
 */
package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackModel_Factory implements Factory<FeedbackModel> {
  private final Provider<RepositoryUserInfo> repositoryUserInfoProvider;

  public FeedbackModel_Factory(Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    this.repositoryUserInfoProvider = repositoryUserInfoProvider;
  }

  @Override
  public FeedbackModel get() {
    // The repository is requested anew each time, so how it is shared follows from the provider's
    // binding scope.
    return newInstance(repositoryUserInfoProvider.get());
  }

  public static FeedbackModel_Factory create(Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    return new FeedbackModel_Factory(repositoryUserInfoProvider);
  }

  public static FeedbackModel newInstance(RepositoryUserInfo repositoryUserInfo) {
    return new FeedbackModel(repositoryUserInfo);
  }
}
