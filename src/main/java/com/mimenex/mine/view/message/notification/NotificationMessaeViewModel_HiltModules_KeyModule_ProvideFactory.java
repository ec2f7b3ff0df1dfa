/*
 * Exposes KeyModule.provide as a Factory<Boolean> so the key-set entry can be requested like any
 * other binding; get and the static provide both delegate to KeyModule and return true.
 */
package com.mimenex.mine.view.message.notification;

import dagger.internal.Factory;

public final class NotificationMessaeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NotificationMessaeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationMessaeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating the shared factory until create first touches it, and class
   * initialization runs it only once.
   */
  private static final class InstanceHolder {
    private static final NotificationMessaeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationMessaeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
