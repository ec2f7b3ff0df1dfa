/*
 * Exposes KeyModule.provide of AntiCounterfeitingCodeViewModel_HiltModules as a stateless Dagger
 * factory of Boolean. Both get and the static provide return that method's result, which is true.
 */
package com.mimenex.antiCounterfeitingCode.viewmodel;

import dagger.internal.Factory;

public final class AntiCounterfeitingCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AntiCounterfeitingCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class gives one shared instance, built on first access to the holder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AntiCounterfeitingCodeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AntiCounterfeitingCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AntiCounterfeitingCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
