package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps the provider, not a repository, so each build fetches a RepositoryMine afresh.
 */
public final class MemberBenefitsModel_Factory implements Factory<MemberBenefitsModel> {
  private final Provider<RepositoryMine> repositoryCommonProvider;

  public MemberBenefitsModel_Factory(Provider<RepositoryMine> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public MemberBenefitsModel get() {
    // Every call builds a new MemberBenefitsModel; repository sharing follows the provider's
    // binding.
    return newInstance(repositoryCommonProvider.get());
  }

  public static MemberBenefitsModel_Factory create(
      Provider<RepositoryMine> repositoryCommonProvider) {
    return new MemberBenefitsModel_Factory(repositoryCommonProvider);
  }

  public static MemberBenefitsModel newInstance(RepositoryMine repositoryCommon) {
    return new MemberBenefitsModel(repositoryCommon);
  }
}
