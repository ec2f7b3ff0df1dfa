package com.mimenex.shoppingMall.viewmodel;

import com.mimenex.shoppingMall.respository.RepositoryShoppingMall;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates ShoppingMallViewModel objects for Dagger. get asks the stored provider for a
 * RepositoryShoppingMall and passes it to newInstance, which invokes the view model's constructor.
 */
public final class ShoppingMallViewModel_Factory implements Factory<ShoppingMallViewModel> {
  /**
   * Stored as a provider so that the repository is fetched on each get call, not once when this
   * factory is created.
   */
  private final Provider<RepositoryShoppingMall> repositoryShoppingMallProvider;

  public ShoppingMallViewModel_Factory(
      Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
    this.repositoryShoppingMallProvider = repositoryShoppingMallProvider;
  }

  @Override
  public ShoppingMallViewModel get() {
    return newInstance(repositoryShoppingMallProvider.get());
  }

  public static ShoppingMallViewModel_Factory create(
      Provider<RepositoryShoppingMall> repositoryShoppingMallProvider) {
    return new ShoppingMallViewModel_Factory(repositoryShoppingMallProvider);
  }

  /**
   * Lets callers that already have a repository create the view model without going through a
   * factory instance.
   */
  public static ShoppingMallViewModel newInstance(RepositoryShoppingMall repositoryShoppingMall) {
    return new ShoppingMallViewModel(repositoryShoppingMall);
  }
}
