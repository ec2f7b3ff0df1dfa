/*
 * Supplies the NewsDetailViewModel KeyModule flag to Dagger as a Factory<Boolean>. create always
 * hands out one shared instance, and get and provide both forward to KeyModule.provide, which
 * returns true.
 */
package com.mimenex.home.view.news.detail;

import dagger.internal.Factory;

public final class NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewsDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create first touches it. JVM class
   * initialization runs once, so every caller shares the same object.
   */
  private static final class InstanceHolder {
    private static final NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
