/*
 * Wraps KeyModule.provide() as a Factory<Boolean>, and the holder class defers building the single
 * shared instance until create() first runs.
 */
package com.mimenex.cloudService.features.motorcade.vm;

import dagger.internal.Factory;

public final class FuelConsumptionRankingModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FuelConsumptionRankingModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FuelConsumptionRankingModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * JVM class initialization runs once, so every create() call returns this same object.
     */
    private static final FuelConsumptionRankingModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FuelConsumptionRankingModel_HiltModules_KeyModule_ProvideFactory();
  }
}
