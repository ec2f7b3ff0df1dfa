/*
 * Supplies, as a Factory<Boolean>, the key-set marker declared for
 * MachineryFuelTankLevelViewModel. get() and provide() both end in KeyModule.provide(). create()
 * returns a single shared instance held in a nested class.
 */
package com.mimenex.cloudService.features.machinery.vm;

import dagger.internal.Factory;

public final class MachineryFuelTankLevelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MachineryFuelTankLevelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MachineryFuelTankLevelViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Keeping INSTANCE in this holder delays building the singleton until the first create() call.
   * Class loading guarantees that the singleton is built only once, even across threads.
   */
  private static final class InstanceHolder {
    private static final MachineryFuelTankLevelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MachineryFuelTankLevelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
