/*
 * Supplies KioskCartProvider objects to Dagger with no dependencies: create always returns one
 * shared factory, created when InstanceHolder is first initialized, and get builds a new provider
 * on every call.
 */
package com.dalsadex.cart;

import dagger.internal.Factory;

public final class KioskCartProvider_Factory implements Factory<KioskCartProvider> {
  @Override
  public KioskCartProvider get() {
    return newInstance();
  }

  public static KioskCartProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KioskCartProvider newInstance() {
    return new KioskCartProvider();
  }

  public static final class InstanceHolder {
    static final KioskCartProvider_Factory INSTANCE = new KioskCartProvider_Factory();

    private InstanceHolder() {
    }
  }
}
