/*
 * Builds a PointsViewMode for Dagger: get obtains a RepositoryUserInfo from the stored Provider
 * and hands it to newInstance, the single constructor call, also usable statically without a
 * factory.
 */
package com.mimenex.mine.view.points;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointsViewMode_Factory implements Factory<PointsViewMode> {
  private final Provider<RepositoryUserInfo> repositoryUserInfoProvider;

  public PointsViewMode_Factory(Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    this.repositoryUserInfoProvider = repositoryUserInfoProvider;
  }

  @Override
  public PointsViewMode get() {
    // A new PointsViewMode per call; whether the repository is shared depends on the provider's
    // scope.
    return newInstance(repositoryUserInfoProvider.get());
  }

  public static PointsViewMode_Factory create(
      Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    return new PointsViewMode_Factory(repositoryUserInfoProvider);
  }

  public static PointsViewMode newInstance(RepositoryUserInfo repositoryUserInfo) {
    return new PointsViewMode(repositoryUserInfo);
  }
}
