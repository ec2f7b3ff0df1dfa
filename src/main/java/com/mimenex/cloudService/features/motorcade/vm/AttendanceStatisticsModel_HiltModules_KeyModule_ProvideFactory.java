/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, so get() boxes a value that is
 * always true; create() hands back a single instance that is initialised lazily through the
 * InstanceHolder class.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import dagger.internal.Factory;

public final class AttendanceStatisticsModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AttendanceStatisticsModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AttendanceStatisticsModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AttendanceStatisticsModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttendanceStatisticsModel_HiltModules_KeyModule_ProvideFactory();
  }
}
