/*
 * Injection goes through generatedComponent(), which asks the component manager for the component.
 * The manager builds it through the supplier below, with this application as the context module's
 * context. The injected flag turns any repeated hiltInternalInject call into a no-op.
 */
package com.mimenex.app.iat;

import androidx.annotation.CallSuper;
import com.mimenex.base.CoreApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt's plugin would generate for {@link APP}: builds the singleton component and
 * injects the application before its onCreate runs.
 */
public abstract class Hilt_APP extends CoreApp implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so a second hiltInternalInject call does nothing.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The component is built from this supplier, with this application as its context.
      return DaggerAPP_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_APP.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting first means APP's injected fields are already set by the time CoreApp's onCreate
    // runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((APP_GeneratedInjector) generatedComponent()).injectAPP(UnsafeCasts.<APP>unsafeCast(this));
    }
  }
}
