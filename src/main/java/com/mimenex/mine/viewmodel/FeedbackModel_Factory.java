package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps the provider, not a repository, so each build fetches a RepositoryUserInfo afresh.
 */
public final class FeedbackModel_Factory implements Factory<FeedbackModel> {
  private final Provider<RepositoryUserInfo> repositoryCommonProvider;

  public FeedbackModel_Factory(Provider<RepositoryUserInfo> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public FeedbackModel get() {
    // Every call builds a new FeedbackModel; repository sharing follows the provider's binding.
    return newInstance(repositoryCommonProvider.get());
  }

  public static FeedbackModel_Factory create(Provider<RepositoryUserInfo> repositoryCommonProvider) {
    return new FeedbackModel_Factory(repositoryCommonProvider);
  }

  public static FeedbackModel newInstance(RepositoryUserInfo repositoryCommon) {
    return new FeedbackModel(repositoryCommon);
  }
}
