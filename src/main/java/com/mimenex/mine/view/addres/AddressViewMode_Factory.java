/*
 * Creates AddressViewMode instances for Dagger from a RepositoryUserInfo provider. The constructor
 * only stores the provider. It is queried on each get call, so the repository is resolved at the
 * moment a view model is built rather than when the factory is made.
 */
package com.mimenex.mine.view.addres;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressViewMode_Factory implements Factory<AddressViewMode> {
  private final Provider<RepositoryUserInfo> repositoryUserInfoProvider;

  public AddressViewMode_Factory(Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    this.repositoryUserInfoProvider = repositoryUserInfoProvider;
  }

  @Override
  public AddressViewMode get() {
    return newInstance(repositoryUserInfoProvider.get());
  }

  public static AddressViewMode_Factory create(
      Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    return new AddressViewMode_Factory(repositoryUserInfoProvider);
  }

  /**
   * Static path that wires an already obtained repository into a new view model, with no provider
   * involved.
   */
  public static AddressViewMode newInstance(RepositoryUserInfo repositoryUserInfo) {
    return new AddressViewMode(repositoryUserInfo);
  }
}
