package com.mimenex.mine.view.addres;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressViewMode_Factory implements Factory<AddressViewMode> {
  private final Provider<RepositoryUserInfo> repositoryCommonProvider;

  public AddressViewMode_Factory(Provider<RepositoryUserInfo> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public AddressViewMode get() {
    // Every call creates a new AddressViewMode, and the repository is fetched from its provider
    // only then, so constructing this factory never touches it.
    return newInstance(repositoryCommonProvider.get());
  }

  public static AddressViewMode_Factory create(
      Provider<RepositoryUserInfo> repositoryCommonProvider) {
    return new AddressViewMode_Factory(repositoryCommonProvider);
  }

  public static AddressViewMode newInstance(RepositoryUserInfo repositoryCommon) {
    return new AddressViewMode(repositoryCommon);
  }
}
