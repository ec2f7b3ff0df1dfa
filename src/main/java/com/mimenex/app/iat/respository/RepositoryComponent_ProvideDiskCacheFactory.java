/*
 * Supplies the CacheDiskUtils that RepositoryComponent.INSTANCE provides, through a Dagger factory
 * that stores no state. create() hands out the one instance kept in InstanceHolder, and
 * provideDiskCache throws NullPointerException if the module returns null.
 */
package com.mimenex.app.iat.respository;

import com.blankj.utilcode.util.CacheDiskUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryComponent_ProvideDiskCacheFactory implements Factory<CacheDiskUtils> {
  @Override
  public CacheDiskUtils get() {
    return provideDiskCache();
  }

  public static RepositoryComponent_ProvideDiskCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CacheDiskUtils provideDiskCache() {
    return Preconditions.checkNotNullFromProvides(RepositoryComponent.INSTANCE.provideDiskCache());
  }

  private static final class InstanceHolder {
    /**
     * Java loads this holder on the first create() call, so the shared factory is built lazily and
     * once.
     */
    private static final RepositoryComponent_ProvideDiskCacheFactory INSTANCE = new RepositoryComponent_ProvideDiskCacheFactory();
  }
}
