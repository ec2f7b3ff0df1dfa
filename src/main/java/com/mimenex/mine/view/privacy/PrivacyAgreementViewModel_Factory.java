/*
 * Builds PrivacyAgreementViewModel for Dagger: get() takes a RepositoryMine from the held provider
 * and passes it to newInstance, which calls the constructor. Each get() call yields a new view
 * model.
 */
package com.mimenex.mine.view.privacy;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyAgreementViewModel_Factory implements Factory<PrivacyAgreementViewModel> {
  private final Provider<RepositoryMine> commonServiceProvider;

  public PrivacyAgreementViewModel_Factory(Provider<RepositoryMine> commonServiceProvider) {
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public PrivacyAgreementViewModel get() {
    // The provider is asked on every call, so whether the view models share one repository depends
    // on that provider's scope.
    return newInstance(commonServiceProvider.get());
  }

  public static PrivacyAgreementViewModel_Factory create(
      Provider<RepositoryMine> commonServiceProvider) {
    return new PrivacyAgreementViewModel_Factory(commonServiceProvider);
  }

  public static PrivacyAgreementViewModel newInstance(RepositoryMine commonService) {
    return new PrivacyAgreementViewModel(commonService);
  }
}
