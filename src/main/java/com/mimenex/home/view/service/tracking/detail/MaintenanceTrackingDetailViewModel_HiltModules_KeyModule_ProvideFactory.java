/*
 * Exposes KeyModule.provide() as a Factory<Boolean>, with create() returning one shared instance
 * rather than building a new one on each call.
 */
package com.mimenex.home.view.service.tracking.detail;

import dagger.internal.Factory;

public final class MaintenanceTrackingDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaintenanceTrackingDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaintenanceTrackingDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class loads on the first create() call, so INSTANCE is built lazily. The JVM's class
   * initialization ensures it is built only once, even when several threads call create().
   */
  private static final class InstanceHolder {
    private static final MaintenanceTrackingDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaintenanceTrackingDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
