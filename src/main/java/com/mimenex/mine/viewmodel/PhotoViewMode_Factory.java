/*
 * Creates PhotoViewMode for Dagger: each get() requests a RepositoryUserInfo from the stored
 * provider and passes it to newInstance, which runs the constructor. No view model is reused
 * between calls.
 */
package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoViewMode_Factory implements Factory<PhotoViewMode> {
  private final Provider<RepositoryUserInfo> repositoryUserInfoProvider;

  public PhotoViewMode_Factory(Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    this.repositoryUserInfoProvider = repositoryUserInfoProvider;
  }

  @Override
  public PhotoViewMode get() {
    // Asking the provider on each call means repository sharing is governed by the provider's
    // scope.
    return newInstance(repositoryUserInfoProvider.get());
  }

  public static PhotoViewMode_Factory create(
      Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    return new PhotoViewMode_Factory(repositoryUserInfoProvider);
  }

  public static PhotoViewMode newInstance(RepositoryUserInfo repositoryUserInfo) {
    return new PhotoViewMode(repositoryUserInfo);
  }
}
