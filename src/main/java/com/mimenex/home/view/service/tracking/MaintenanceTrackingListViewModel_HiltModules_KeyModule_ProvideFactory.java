/*
 * Adapts KeyModule.provide() into a Factory<Boolean>, and create() always returns the single
 * stored instance.
 */
package com.mimenex.home.view.service.tracking;

import dagger.internal.Factory;

public final class MaintenanceTrackingListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaintenanceTrackingListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaintenanceTrackingListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Nested holder defers building INSTANCE until create() first touches it. Class initialization
   * guarantees that this happens only once, even across threads.
   */
  private static final class InstanceHolder {
    private static final MaintenanceTrackingListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaintenanceTrackingListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
