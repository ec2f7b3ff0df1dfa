/*
 * Builds RepositoryMine objects for Dagger: get pulls an APISchemeMine from the stored provider
 * and passes it to the constructor through newInstance.
 */
package com.mimenex.mine.repository;

import com.mimenex.mine.repository.api.APISchemeMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryMine_Factory implements Factory<RepositoryMine> {
  private final Provider<APISchemeMine> apiProvider;

  public RepositoryMine_Factory(Provider<APISchemeMine> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RepositoryMine get() {
    // Each call makes a new RepositoryMine, because this factory caches nothing between calls.
    return newInstance(apiProvider.get());
  }

  public static RepositoryMine_Factory create(Provider<APISchemeMine> apiProvider) {
    return new RepositoryMine_Factory(apiProvider);
  }

  public static RepositoryMine newInstance(APISchemeMine api) {
    return new RepositoryMine(api);
  }
}
