/*
 * Produces InvoiceViewMode instances for Dagger. The stored RepositoryUserInfo provider is only
 * held by the constructor and is queried inside get, once per view model, before the repository is
 * handed to the InvoiceViewMode constructor through newInstance.
 */
package com.mimenex.mine.view.invoice;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoiceViewMode_Factory implements Factory<InvoiceViewMode> {
  private final Provider<RepositoryUserInfo> repositoryUserInfoProvider;

  public InvoiceViewMode_Factory(Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    this.repositoryUserInfoProvider = repositoryUserInfoProvider;
  }

  @Override
  public InvoiceViewMode get() {
    return newInstance(repositoryUserInfoProvider.get());
  }

  public static InvoiceViewMode_Factory create(
      Provider<RepositoryUserInfo> repositoryUserInfoProvider) {
    return new InvoiceViewMode_Factory(repositoryUserInfoProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository and need no provider.
   */
  public static InvoiceViewMode newInstance(RepositoryUserInfo repositoryUserInfo) {
    return new InvoiceViewMode(repositoryUserInfo);
  }
}
