/*
 * Creates LocationHelper instances, which need no dependencies. The factory itself holds no state,
 * so create hands out one shared factory from InstanceHolder, which the JVM initializes on first
 * use of that holder class.
 */
package com.dalsadex.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationHelper_Factory implements Factory<LocationHelper> {
  // Returns a new LocationHelper on each call; only the factory is shared.
  @Override
  public LocationHelper get() {
    return newInstance();
  }

  public static LocationHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationHelper newInstance() {
    return new LocationHelper();
  }

  public static final class InstanceHolder {
    static final LocationHelper_Factory INSTANCE = new LocationHelper_Factory();

    private InstanceHolder() {}
  }
}
