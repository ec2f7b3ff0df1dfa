/*
 * Wraps RepositoryComponent.INSTANCE.provideMemoryCache as a Dagger factory for CacheMemoryUtils.
 * get() and the static provideMemoryCache return the same thing; the static form lets generated
 * code skip the factory object.
 */
package com.mimenex.app.iat.respository;

import com.blankj.utilcode.util.CacheMemoryUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryComponent_ProvideMemoryCacheFactory implements Factory<CacheMemoryUtils> {
  @Override
  public CacheMemoryUtils get() {
    return provideMemoryCache();
  }

  public static RepositoryComponent_ProvideMemoryCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CacheMemoryUtils provideMemoryCache() {
    return Preconditions.checkNotNullFromProvides(RepositoryComponent.INSTANCE.provideMemoryCache());
  }

  private static final class InstanceHolder {
    /**
     * The holder's static field is set on first access, so every create() shares this single
     * instance.
     */
    private static final RepositoryComponent_ProvideMemoryCacheFactory INSTANCE = new RepositoryComponent_ProvideMemoryCacheFactory();
  }
}
