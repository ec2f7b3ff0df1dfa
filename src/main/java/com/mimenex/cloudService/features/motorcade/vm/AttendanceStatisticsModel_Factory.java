/*
 * Creates AttendanceStatisticsModel instances for the dependency graph. The factory holds a
 * RepositoryCloudServiceMotorcade provider from construction, and newInstance hands the repository
 * to the model's constructor; the static create builds the factory around a given provider.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendanceStatisticsModel_Factory implements Factory<AttendanceStatisticsModel> {
  private final Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider;

  public AttendanceStatisticsModel_Factory(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    this.repositoryCloudServiceMotorcadeProvider = repositoryCloudServiceMotorcadeProvider;
  }

  @Override
  public AttendanceStatisticsModel get() {
    // The repository is requested from the provider each time, just before the model is built.
    return newInstance(repositoryCloudServiceMotorcadeProvider.get());
  }

  public static AttendanceStatisticsModel_Factory create(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    return new AttendanceStatisticsModel_Factory(repositoryCloudServiceMotorcadeProvider);
  }

  public static AttendanceStatisticsModel newInstance(RepositoryCloudServiceMotorcade repository) {
    return new AttendanceStatisticsModel(repository);
  }
}
