/*
 * Presents KeyModule.provide as a Factory<Boolean> for the key-set binding; get and the static
 * provide both return the true value from KeyModule.
 */
package com.mimenex.mine.view.message.service.details;

import dagger.internal.Factory;

public final class ServiceMessageDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ServiceMessageDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ServiceMessageDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared factory is built when create first loads this holder, once, by class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final ServiceMessageDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceMessageDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
