package com.mimenex.shoppingMall.viewmodel;

import com.mimenex.shoppingMall.respository.FakeReportMall;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ShoppingWebviewViewMode from a FakeReportMall provider. Each get() call returns a new
 * view model.
 */
public final class ShoppingWebviewViewMode_Factory implements Factory<ShoppingWebviewViewMode> {
  private final Provider<FakeReportMall> repositoryCommonProvider;

  public ShoppingWebviewViewMode_Factory(Provider<FakeReportMall> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public ShoppingWebviewViewMode get() {
    // The FakeReportMall is resolved at each call, not when the factory is created.
    return newInstance(repositoryCommonProvider.get());
  }

  public static ShoppingWebviewViewMode_Factory create(
      Provider<FakeReportMall> repositoryCommonProvider) {
    return new ShoppingWebviewViewMode_Factory(repositoryCommonProvider);
  }

  public static ShoppingWebviewViewMode newInstance(FakeReportMall repositoryCommon) {
    return new ShoppingWebviewViewMode(repositoryCommon);
  }
}
