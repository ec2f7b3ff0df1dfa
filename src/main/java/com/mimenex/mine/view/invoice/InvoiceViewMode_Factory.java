package com.mimenex.mine.view.invoice;

import com.mimenex.mine.repository.RepositoryUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoiceViewMode_Factory implements Factory<InvoiceViewMode> {
  private final Provider<RepositoryUserInfo> repositoryCommonProvider;

  public InvoiceViewMode_Factory(Provider<RepositoryUserInfo> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public InvoiceViewMode get() {
    // Every call creates a new InvoiceViewMode, and the repository is fetched from its provider
    // only then, so constructing this factory never touches it.
    return newInstance(repositoryCommonProvider.get());
  }

  public static InvoiceViewMode_Factory create(
      Provider<RepositoryUserInfo> repositoryCommonProvider) {
    return new InvoiceViewMode_Factory(repositoryCommonProvider);
  }

  public static InvoiceViewMode newInstance(RepositoryUserInfo repositoryCommon) {
    return new InvoiceViewMode(repositoryCommon);
  }
}
