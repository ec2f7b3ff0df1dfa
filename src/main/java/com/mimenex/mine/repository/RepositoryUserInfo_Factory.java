/*
 * Supplies RepositoryUserInfo to Dagger. get asks the held APISchemeMine provider for an API
 * object and hands it to the constructor, while the static create and newInstance let callers
 * build the factory or the repository directly.
 */
package com.mimenex.mine.repository;

import com.mimenex.mine.repository.api.APISchemeMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryUserInfo_Factory implements Factory<RepositoryUserInfo> {
  private final Provider<APISchemeMine> apiProvider;

  public RepositoryUserInfo_Factory(Provider<APISchemeMine> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RepositoryUserInfo get() {
    return newInstance(apiProvider.get());
  }

  public static RepositoryUserInfo_Factory create(Provider<APISchemeMine> apiProvider) {
    return new RepositoryUserInfo_Factory(apiProvider);
  }

  public static RepositoryUserInfo newInstance(APISchemeMine api) {
    return new RepositoryUserInfo(api);
  }
}
