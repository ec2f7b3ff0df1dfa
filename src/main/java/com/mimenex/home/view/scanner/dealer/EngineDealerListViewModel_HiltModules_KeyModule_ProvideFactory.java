/*
 * Adapts KeyModule's constant key-set entry to Dagger's Factory interface. The instance get() and
 * the static provide() both return KeyModule.provide(), and create() always hands back the same
 * instance.
 */
package com.mimenex.home.view.scanner.dealer;

import dagger.internal.Factory;

public final class EngineDealerListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EngineDealerListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EngineDealerListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Nesting the singleton in a holder defers its construction until create() first runs, and the
   * JVM's class initialisation guarantees one instance.
   */
  private static final class InstanceHolder {
    private static final EngineDealerListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EngineDealerListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
