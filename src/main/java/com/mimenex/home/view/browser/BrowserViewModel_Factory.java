/*
 * Makes BrowserViewModel objects that need no dependencies; create() hands back one shared
 * factory, while get() still builds a new view model on every call.
 */
package com.mimenex.home.view.browser;

import dagger.internal.Factory;

public final class BrowserViewModel_Factory implements Factory<BrowserViewModel> {
  @Override
  public BrowserViewModel get() {
    return newInstance();
  }

  public static BrowserViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrowserViewModel newInstance() {
    return new BrowserViewModel();
  }

  /**
   * The holder defers building the shared factory until create() first touches it, using JVM class
   * initialization for one-time setup.
   */
  private static final class InstanceHolder {
    private static final BrowserViewModel_Factory INSTANCE = new BrowserViewModel_Factory();
  }
}
