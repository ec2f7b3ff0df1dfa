/*
 * Exposes the address KeyModule's true marker as a Dagger Factory of Boolean. get and provide both
 * delegate to AddressViewMode_HiltModules.KeyModule.provide.
 */
package com.mimenex.mine.view.addres;

import dagger.internal.Factory;

public final class AddressViewMode_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddressViewMode_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddressViewMode_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the one shared instance until create first reads INSTANCE,
   * which relies on the JVM's lazy class initialisation.
   */
  private static final class InstanceHolder {
    private static final AddressViewMode_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressViewMode_HiltModules_KeyModule_ProvideFactory();
  }
}
