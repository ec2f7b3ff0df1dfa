/*
 * Adapts the invoice KeyModule's provide, which always yields true, into a Dagger Factory of
 * Boolean. get and the static provide both forward to that module method.
 */
package com.mimenex.mine.view.invoice;

import dagger.internal.Factory;

public final class InvoiceViewMode_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InvoiceViewMode_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InvoiceViewMode_HiltModules.KeyModule.provide();
  }

  /**
   * The lazy holder creates the single shared factory on the first call to create and reuses it
   * after that.
   */
  private static final class InstanceHolder {
    private static final InvoiceViewMode_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvoiceViewMode_HiltModules_KeyModule_ProvideFactory();
  }
}
