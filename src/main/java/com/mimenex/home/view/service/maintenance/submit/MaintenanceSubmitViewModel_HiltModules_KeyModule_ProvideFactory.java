/*
 * Provides the key-set marker for MaintenanceSubmitViewModel by forwarding to KeyModule.provide().
 * A single stateless factory instance is reused by every create() call.
 */
package com.mimenex.home.view.service.maintenance.submit;

import dagger.internal.Factory;

public final class MaintenanceSubmitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaintenanceSubmitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaintenanceSubmitViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized only on first access, so INSTANCE is created lazily, and the JVM
   * creates it once even if create() runs concurrently.
   */
  private static final class InstanceHolder {
    private static final MaintenanceSubmitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaintenanceSubmitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
