/*
 * Creates MaintenanceSubmittedViewModel, which takes no constructor dependencies. The factory
 * itself is stateless, so create() hands out one shared instance, while get() still builds a new
 * view model each time.
 */
package com.mimenex.home.view.service.maintenance.submitted;

import dagger.internal.Factory;

public final class MaintenanceSubmittedViewModel_Factory implements Factory<MaintenanceSubmittedViewModel> {
  @Override
  public MaintenanceSubmittedViewModel get() {
    return newInstance();
  }

  public static MaintenanceSubmittedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MaintenanceSubmittedViewModel newInstance() {
    return new MaintenanceSubmittedViewModel();
  }

  /**
   * The holder initializes INSTANCE on first create() call, and the JVM guarantees it is created
   * only once.
   */
  private static final class InstanceHolder {
    private static final MaintenanceSubmittedViewModel_Factory INSTANCE = new MaintenanceSubmittedViewModel_Factory();
  }
}
