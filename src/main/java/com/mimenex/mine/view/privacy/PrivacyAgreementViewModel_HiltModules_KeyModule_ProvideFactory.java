/*
 * Exposes KeyModule's marker value through Dagger's Factory interface, using one shared stateless
 * instance whose get() boxes the true returned by KeyModule.provide().
 */
package com.mimenex.mine.view.privacy;

import dagger.internal.Factory;

public final class PrivacyAgreementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrivacyAgreementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrivacyAgreementViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built once, on the first create() call, under the JVM's class
   * initialization guarantee, so no locking is needed.
   */
  private static final class InstanceHolder {
    private static final PrivacyAgreementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivacyAgreementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
