/*
 * Hands the module's tracker String to Dagger through one shared, stateless factory; get() and the
 * static method both end in a single call on DalsadexConfigModule.INSTANCE.
 */
package com.dalsadex.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DalsadexConfigModule_ProvideAdjustDefaultTrackerFactory implements Factory<String> {
  @Override
  public String get() {
    return provideAdjustDefaultTracker();
  }

  public static DalsadexConfigModule_ProvideAdjustDefaultTrackerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideAdjustDefaultTracker() {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException instead of
    // returning null.
    return Preconditions.checkNotNullFromProvides(DalsadexConfigModule.INSTANCE.provideAdjustDefaultTracker());
  }

  public static final class InstanceHolder {
    static final DalsadexConfigModule_ProvideAdjustDefaultTrackerFactory INSTANCE = new DalsadexConfigModule_ProvideAdjustDefaultTrackerFactory();

    private InstanceHolder() {}
  }
}
