/*
 * Builds the Set of AnalyticTracker from the AdjustInitializer via ConfigModule.INSTANCE. The
 * AdjustInitializer comes from its own provider, which get() resolves on each call.
 */
package com.dalsadex.injection;

import com.dalsadex.initializer.AdjustInitializer;
import com.dalsadex.tracking.AnalyticTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

public final class ConfigModule_ProvideTrackersFactory implements Factory<Set<AnalyticTracker>> {
  private final Provider<AdjustInitializer> adjustProvider;

  private ConfigModule_ProvideTrackersFactory(Provider<AdjustInitializer> adjustProvider) {
    this.adjustProvider = adjustProvider;
  }

  @Override
  public Set<AnalyticTracker> get() {
    return provideTrackers(adjustProvider.get());
  }

  public static ConfigModule_ProvideTrackersFactory create(
      Provider<AdjustInitializer> adjustProvider) {
    return new ConfigModule_ProvideTrackersFactory(adjustProvider);
  }

  public static Set<AnalyticTracker> provideTrackers(AdjustInitializer adjustInitializer) {
    // An empty set is accepted; checkNotNullFromProvides throws only when the module returns null.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideTrackers(adjustInitializer));
  }
}
