/*
 * A stateless Factory that hands out the key-set flag for BmsInfoModel, which is always true.
 * create() returns a single shared instance.
 */
package com.mimenex.cloudService.features.batterypower.vm;

import dagger.internal.Factory;

public final class BmsInfoModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result to fit Factory<Boolean>.
    return provide();
  }

  public static BmsInfoModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BmsInfoModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded only on the first create(), so the singleton is built lazily and
   * the JVM's class initialisation makes it thread-safe.
   */
  private static final class InstanceHolder {
    private static final BmsInfoModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BmsInfoModel_HiltModules_KeyModule_ProvideFactory();
  }
}
