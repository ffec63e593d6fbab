/*
 * Wraps a DalsadexMarketConfigModule so Dagger can pull a FaceDetectProvider from it; create()
 * takes the module, the private constructor stores it, and get() passes it to the static provider.
 */
package com.dalsadex.injection;

import com.dalsadex.image.FaceDetectProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Bound to one DalsadexMarketConfigModule instance, and each get() asks that module for a provider
 * again.
 */
public final class DalsadexMarketConfigModule_ProvideDetectProviderFactory implements Factory<FaceDetectProvider> {
  private final DalsadexMarketConfigModule module;

  private DalsadexMarketConfigModule_ProvideDetectProviderFactory(DalsadexMarketConfigModule module) {
    this.module = module;
  }

  @Override
  public FaceDetectProvider get() {
    return provideDetectProvider(module);
  }

  public static DalsadexMarketConfigModule_ProvideDetectProviderFactory create(
      DalsadexMarketConfigModule module) {
    // Each call allocates a fresh factory, even for the same module.
    return new DalsadexMarketConfigModule_ProvideDetectProviderFactory(module);
  }

  public static FaceDetectProvider provideDetectProvider(DalsadexMarketConfigModule instance) {
    // A null provider from the module causes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDetectProvider());
  }
}
