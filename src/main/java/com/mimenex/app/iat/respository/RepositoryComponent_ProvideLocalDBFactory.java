/*
 * Hands Dagger the LocalDB that RepositoryComponent.INSTANCE provides. Because the factory keeps
 * no fields, create() can return one holder-built instance to every caller.
 */
package com.mimenex.app.iat.respository;

import com.mimenex.base.arch.repository.db.LocalDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryComponent_ProvideLocalDBFactory implements Factory<LocalDB> {
  @Override
  public LocalDB get() {
    return provideLocalDB();
  }

  public static RepositoryComponent_ProvideLocalDBFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalDB provideLocalDB() {
    // A null LocalDB from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(RepositoryComponent.INSTANCE.provideLocalDB());
  }

  private static final class InstanceHolder {
    private static final RepositoryComponent_ProvideLocalDBFactory INSTANCE = new RepositoryComponent_ProvideLocalDBFactory();
  }
}
