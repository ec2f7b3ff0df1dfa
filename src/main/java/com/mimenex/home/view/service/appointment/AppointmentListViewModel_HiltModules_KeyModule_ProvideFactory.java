/*
 * Presents KeyModule's key-set value as a Dagger Factory of Boolean. create() returns a single
 * cached factory, and each get() delegates through provide() to KeyModule.provide().
 */
package com.mimenex.home.view.service.appointment;

import dagger.internal.Factory;

public final class AppointmentListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppointmentListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppointmentListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Placing INSTANCE in a nested class means it is created only on first use of create(), once,
   * under the JVM's class-loading lock.
   */
  private static final class InstanceHolder {
    private static final AppointmentListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppointmentListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
