/*
 * Registers InvoiceViewMode with Hilt's view-model support using two Dagger modules. BindsModule
 * binds the view model into the HiltViewModelMap as a ViewModel under its lazy class key.
 * KeyModule places the same key into the key set, mapped to true.
 */
package com.mimenex.mine.view.invoice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InvoiceViewMode_HiltModules {
  /**
   * The private constructor stops instantiation, because only the nested modules are used.
   */
  private InvoiceViewMode_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InvoiceViewMode.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InvoiceViewMode vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InvoiceViewMode.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
