/*
 * Produces MemberBenefitsModel for Dagger by asking the held provider for a RepositoryMine on each
 * get() and passing it to newInstance, which runs the constructor. No instance is cached between
 * calls.
 */
package com.mimenex.mine.viewmodel;

import com.mimenex.mine.repository.RepositoryMine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberBenefitsModel_Factory implements Factory<MemberBenefitsModel> {
  private final Provider<RepositoryMine> repositoryMineProvider;

  public MemberBenefitsModel_Factory(Provider<RepositoryMine> repositoryMineProvider) {
    this.repositoryMineProvider = repositoryMineProvider;
  }

  @Override
  public MemberBenefitsModel get() {
    return newInstance(repositoryMineProvider.get());
  }

  public static MemberBenefitsModel_Factory create(
      Provider<RepositoryMine> repositoryMineProvider) {
    return new MemberBenefitsModel_Factory(repositoryMineProvider);
  }

  /**
   * Static entry point that skips the provider when a repository is already at hand.
   */
  public static MemberBenefitsModel newInstance(RepositoryMine repositoryMine) {
    return new MemberBenefitsModel(repositoryMine);
  }
}
