package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps the provider, not a repository, so each build fetches a RepositoryUserInfo afresh.
 */
public final class PhotoViewMode_Factory implements Factory<PhotoViewMode> {
  private final Provider<RepositoryUserInfo> repositoryCommonProvider;

  public PhotoViewMode_Factory(Provider<RepositoryUserInfo> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public PhotoViewMode get() {
    // Every call builds a new PhotoViewMode; repository sharing follows the provider's binding.
    return newInstance(repositoryCommonProvider.get());
  }

  public static PhotoViewMode_Factory create(
      Provider<RepositoryUserInfo> repositoryCommonProvider) {
    return new PhotoViewMode_Factory(repositoryCommonProvider);
  }

  public static PhotoViewMode newInstance(RepositoryUserInfo repositoryCommon) {
    return new PhotoViewMode(repositoryCommon);
  }
}
