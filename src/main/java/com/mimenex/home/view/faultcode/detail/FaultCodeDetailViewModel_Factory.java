/*
 * Builds FaultCodeDetailViewModel objects for the injector. The view model takes no constructor
 * arguments, so one stateless factory instance serves every request.
 */
package com.mimenex.home.view.faultcode.detail;

import dagger.internal.Factory;

public final class FaultCodeDetailViewModel_Factory implements Factory<FaultCodeDetailViewModel> {
  @Override
  public FaultCodeDetailViewModel get() {
    // Each call builds a fresh view model, even though the factory handing it out is shared.
    return newInstance();
  }

  public static FaultCodeDetailViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FaultCodeDetailViewModel newInstance() {
    return new FaultCodeDetailViewModel();
  }

  private static final class InstanceHolder {
    private static final FaultCodeDetailViewModel_Factory INSTANCE = new FaultCodeDetailViewModel_Factory();
  }
}
