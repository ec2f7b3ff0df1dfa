/*
 * Gives the Boolean for VehicleTrackViewModel's key-set entry by calling KeyModule.provide, and
 * create always returns one shared factory from InstanceHolder.
 */
package com.mimenex.cloudService.features.vehicle.vm;

import dagger.internal.Factory;

public final class VehicleTrackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VehicleTrackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VehicleTrackViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created only when this nested class is first touched, and the JVM's
   * class-initialization rules keep that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final VehicleTrackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleTrackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
