/*
 * Creates EquipmentHealthModel instances for the dependency graph. A
 * RepositoryCloudServiceMotorcade provider is kept from construction, and newInstance passes the
 * repository into the model's constructor; the static create builds the factory from a provider.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EquipmentHealthModel_Factory implements Factory<EquipmentHealthModel> {
  private final Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider;

  public EquipmentHealthModel_Factory(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    this.repositoryCloudServiceMotorcadeProvider = repositoryCloudServiceMotorcadeProvider;
  }

  @Override
  public EquipmentHealthModel get() {
    // A fresh provider lookup happens on every call, before the model is built.
    return newInstance(repositoryCloudServiceMotorcadeProvider.get());
  }

  public static EquipmentHealthModel_Factory create(
      Provider<RepositoryCloudServiceMotorcade> repositoryCloudServiceMotorcadeProvider) {
    return new EquipmentHealthModel_Factory(repositoryCloudServiceMotorcadeProvider);
  }

  public static EquipmentHealthModel newInstance(RepositoryCloudServiceMotorcade repository) {
    return new EquipmentHealthModel(repository);
  }
}
