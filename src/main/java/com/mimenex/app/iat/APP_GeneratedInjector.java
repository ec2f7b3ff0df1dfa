package com.mimenex.app.iat;

/**
 * Injects the members of {@link APP}.
 */
public interface APP_GeneratedInjector {
  /**
   * Fills the injectable members of the given app; call this before those members are read.
   */
  void injectAPP(APP app);
}
