/*
 * Wraps KeyModule.provide in a Factory<Boolean> so the key-set entry can be resolved as a binding;
 * both get and the static provide return true by delegating to KeyModule.
 */
package com.mimenex.mine.view.message.service;

import dagger.internal.Factory;

public final class ServiceMessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ServiceMessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ServiceMessageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single factory is created lazily when create first loads this holder, and only once.
   */
  private static final class InstanceHolder {
    private static final ServiceMessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceMessageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
