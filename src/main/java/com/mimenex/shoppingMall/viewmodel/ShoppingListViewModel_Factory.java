package com.mimenex.shoppingMall.viewmodel;

import com.mimenex.shoppingMall.respository.RepositoryShoppingMall;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ShoppingListViewModel objects for Dagger. get resolves a RepositoryShoppingMall through
 * the stored provider and hands it to the static newInstance, which calls the constructor
 * directly.
 */
public final class ShoppingListViewModel_Factory implements Factory<ShoppingListViewModel> {
  /**
   * Keeping the provider defers the lookup, so each get call asks it for a repository instead of
   * reusing one fixed at construction.
   */
  private final Provider<RepositoryShoppingMall> repositoryShoppingMallProvider;

  public ShoppingListViewModel_Factory(
      Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
    this.repositoryShoppingMallProvider = repositoryShoppingMallProvider;
  }

  @Override
  public ShoppingListViewModel get() {
    return newInstance(repositoryShoppingMallProvider.get());
  }

  public static ShoppingListViewModel_Factory create(
      Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
    return new ShoppingListViewModel_Factory(repositoryShoppingMallProvider);
  }

  /**
   * Usable without a factory instance when a repository is already at hand.
   */
  public static ShoppingListViewModel newInstance(RepositoryShoppingMall repositoryShoppingMall) {
    return new ShoppingListViewModel(repositoryShoppingMall);
  }
}
