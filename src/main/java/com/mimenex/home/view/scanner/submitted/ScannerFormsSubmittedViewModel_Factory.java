/*
 * Creates ScannerFormsSubmittedViewModel objects for Dagger from one RepositoryHome provider.
 * create() wraps the provider, get() resolves it on demand, and newInstance performs the plain
 * constructor call, so it can also be used without a provider.
 */
package com.mimenex.home.view.scanner.submitted;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScannerFormsSubmittedViewModel_Factory implements Factory<ScannerFormsSubmittedViewModel> {
  private final Provider<RepositoryHome> homeServiceProvider;

  public ScannerFormsSubmittedViewModel_Factory(Provider<RepositoryHome> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public ScannerFormsSubmittedViewModel get() {
    // The repository is fetched at call time rather than when the factory is built, so each view
    // model receives whatever the binding currently provides.
    return newInstance(homeServiceProvider.get());
  }

  public static ScannerFormsSubmittedViewModel_Factory create(
      Provider<RepositoryHome> homeServiceProvider) {
    return new ScannerFormsSubmittedViewModel_Factory(homeServiceProvider);
  }

  public static ScannerFormsSubmittedViewModel newInstance(RepositoryHome homeService) {
    return new ScannerFormsSubmittedViewModel(homeService);
  }
}
