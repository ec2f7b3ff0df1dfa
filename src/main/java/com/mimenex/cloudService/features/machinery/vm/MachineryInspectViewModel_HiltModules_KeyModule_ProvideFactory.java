/*
 * Turns the MachineryInspectViewModel key-set marker into a Factory<Boolean>. get() boxes the
 * result of KeyModule.provide(). create() always returns the same single instance, because the
 * factory holds no fields.
 */
package com.mimenex.cloudService.features.machinery.vm;

import dagger.internal.Factory;

public final class MachineryInspectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MachineryInspectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MachineryInspectViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder lets the JVM build INSTANCE once, on the first create() call, with thread
   * safety coming from class initialization.
   */
  private static final class InstanceHolder {
    private static final MachineryInspectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MachineryInspectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
