package com.mimenex.app.iat;

/**
 * Injects the members of {@link MainActivity}.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Fills the injectable members of the given activity before it reads them.
   */
  void injectMainActivity(MainActivity mainActivity);
}
