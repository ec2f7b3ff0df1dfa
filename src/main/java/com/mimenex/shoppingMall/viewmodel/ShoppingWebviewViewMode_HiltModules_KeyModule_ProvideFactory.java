/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. create returns a single shared instance
 * that the nested holder class creates on first access, and get boxes the boolean that provide
 * returns.
 */
package com.mimenex.shoppingMall.viewmodel;

import dagger.internal.Factory;

public final class ShoppingWebviewViewMode_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingWebviewViewMode_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingWebviewViewMode_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ShoppingWebviewViewMode_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingWebviewViewMode_HiltModules_KeyModule_ProvideFactory();
  }
}
