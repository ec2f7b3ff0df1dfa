/*
 * Wraps KeyModule.provide() as a Factory<Boolean>, and create() hands out one shared instance
 * instead of a new factory per call.
 */
package com.mimenex.home.view.service.station;

import dagger.internal.Factory;

public final class ServiceStationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ServiceStationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ServiceStationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class loads only on the first create() call, so INSTANCE is built lazily and the
   * JVM's class initialization makes that single construction thread safe.
   */
  private static final class InstanceHolder {
    private static final ServiceStationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceStationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
