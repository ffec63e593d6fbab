/*
 * Supplies the ErrorTracker from ConfigModule.INSTANCE. The module method takes no inputs, so
 * create returns one shared factory instead of building a new one.
 */
package com.dalsadex.injection;

import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideErrorTrackerFactory implements Factory<ErrorTracker> {
  @Override
  public ErrorTracker get() {
    return provideErrorTracker();
  }

  public static ConfigModule_ProvideErrorTrackerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorTracker provideErrorTracker() {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideErrorTracker());
  }

  /**
   * The holder class creates INSTANCE when create first reads it, and JVM class initialisation
   * runs that creation once.
   */
  public static final class InstanceHolder {
    static final ConfigModule_ProvideErrorTrackerFactory INSTANCE = new ConfigModule_ProvideErrorTrackerFactory();

    private InstanceHolder() {}
  }
}
