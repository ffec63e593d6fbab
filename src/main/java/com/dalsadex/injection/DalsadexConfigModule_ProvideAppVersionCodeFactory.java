/*
 * Provides the module's int version code to Dagger, boxing it to Integer in get() because Factory
 * is generic.
 */
package com.dalsadex.injection;

import dagger.internal.Factory;

public final class DalsadexConfigModule_ProvideAppVersionCodeFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    return provideAppVersionCode();
  }

  public static DalsadexConfigModule_ProvideAppVersionCodeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static int provideAppVersionCode() {
    // No null check here, since an int cannot be null, unlike the object-returning factories.
    return DalsadexConfigModule.INSTANCE.provideAppVersionCode();
  }

  public static final class InstanceHolder {
    static final DalsadexConfigModule_ProvideAppVersionCodeFactory INSTANCE = new DalsadexConfigModule_ProvideAppVersionCodeFactory();

    private InstanceHolder() {}
  }
}
