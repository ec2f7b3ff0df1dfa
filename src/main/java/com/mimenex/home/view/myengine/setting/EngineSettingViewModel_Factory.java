/*
 * Supplies EngineSettingViewModel instances to Dagger. The factory keeps one RepositoryHome
 * provider, and each get() takes a repository from it and passes it to newInstance, which runs the
 * view model constructor. create() wraps a provider in a factory, and newInstance takes the
 * repository directly.
 */
package com.mimenex.home.view.myengine.setting;

import com.mimenex.home.repository.RepositoryHome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineSettingViewModel_Factory implements Factory<EngineSettingViewModel> {
  private final Provider<RepositoryHome> repositoryHomeProvider;

  public EngineSettingViewModel_Factory(Provider<RepositoryHome> repositoryHomeProvider) {
    this.repositoryHomeProvider = repositoryHomeProvider;
  }

  @Override
  public EngineSettingViewModel get() {
    return newInstance(repositoryHomeProvider.get());
  }

  public static EngineSettingViewModel_Factory create(
      Provider<RepositoryHome> repositoryHomeProvider) {
    return new EngineSettingViewModel_Factory(repositoryHomeProvider);
  }

  public static EngineSettingViewModel newInstance(RepositoryHome repositoryHome) {
    return new EngineSettingViewModel(repositoryHome);
  }
}
