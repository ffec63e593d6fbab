/*
 * Builds the AdjustInitializer from a default-tracker string by delegating to
 * ConfigModule.INSTANCE. get() reads the string provider and calls the module again on every
 * invocation, and a null result is rejected with an exception.
 */
package com.dalsadex.injection;

import com.dalsadex.initializer.AdjustInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigModule_ProvideAdjustAnalyticTrackerFactory implements Factory<AdjustInitializer> {
  /**
   * The default tracker string is resolved only when get() runs, not when create is called.
   */
  private final Provider<String> adjustDefaultTrackerProvider;

  private ConfigModule_ProvideAdjustAnalyticTrackerFactory(
      Provider<String> adjustDefaultTrackerProvider) {
    this.adjustDefaultTrackerProvider = adjustDefaultTrackerProvider;
  }

  @Override
  public AdjustInitializer get() {
    return provideAdjustAnalyticTracker(adjustDefaultTrackerProvider.get());
  }

  public static ConfigModule_ProvideAdjustAnalyticTrackerFactory create(
      Provider<String> adjustDefaultTrackerProvider) {
    return new ConfigModule_ProvideAdjustAnalyticTrackerFactory(adjustDefaultTrackerProvider);
  }

  public static AdjustInitializer provideAdjustAnalyticTracker(String adjustDefaultTracker) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideAdjustAnalyticTracker(adjustDefaultTracker));
  }
}
