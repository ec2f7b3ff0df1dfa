/*
 * Creates ShoppingWebviewViewMode objects for Dagger. get obtains a FakeReportMall from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.mimenex.shoppingMall.viewmodel;

import com.mimenex.shoppingMall.respository.FakeReportMall;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingWebviewViewMode_Factory implements Factory<ShoppingWebviewViewMode> {
  /**
   * The provider is held instead of a FakeReportMall, so each get call fetches its dependency at
   * that moment.
   */
  private final Provider<FakeReportMall> fakeReportMallProvider;

  public ShoppingWebviewViewMode_Factory(Provider<FakeReportMall> fakeReportMallProvider) {
    this.fakeReportMallProvider = fakeReportMallProvider;
  }

  @Override
  public ShoppingWebviewViewMode get() {
    return newInstance(fakeReportMallProvider.get());
  }

  public static ShoppingWebviewViewMode_Factory create(
      Provider<FakeReportMall> fakeReportMallProvider) {
    return new ShoppingWebviewViewMode_Factory(fakeReportMallProvider);
  }

  /**
   * Usable directly when a FakeReportMall is already available, with no factory instance needed.
   */
  public static ShoppingWebviewViewMode newInstance(FakeReportMall fakeReportMall) {
    return new ShoppingWebviewViewMode(fakeReportMall);
  }
}
