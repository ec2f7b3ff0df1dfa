/*
 * Presents the message KeyModule's true marker as a Dagger Factory of Boolean. create returns one
 * shared instance, and get and provide both route to
 * MineMessageViewModel_HiltModules.KeyModule.provide.
 */
package com.mimenex.mine.view.message;

import dagger.internal.Factory;

public final class MineMessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MineMessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MineMessageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is initialised only when create first accesses the holder, which gives lazy creation
   * of the single shared factory.
   */
  private static final class InstanceHolder {
    private static final MineMessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MineMessageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
