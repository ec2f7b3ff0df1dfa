/*
 * Turns KeyModule.provide() into a Dagger Factory of Boolean whose get() is always true; create()
 * returns one shared instance that the JVM initialises when InstanceHolder is first used.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import dagger.internal.Factory;

public final class EquipmentHealthModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EquipmentHealthModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EquipmentHealthModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EquipmentHealthModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EquipmentHealthModel_HiltModules_KeyModule_ProvideFactory();
  }
}
