/*
 * Delivers the module's version-name String; get(), create() and the static provider all lead to
 * one call on DalsadexConfigModule.INSTANCE with no stored state.
 */
package com.dalsadex.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DalsadexConfigModule_ProvideAppVersionNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provideAppVersionName();
  }

  public static DalsadexConfigModule_ProvideAppVersionNameFactory create() {
    // Returns the same holder-owned instance on every call, never a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provideAppVersionName() {
    return Preconditions.checkNotNullFromProvides(DalsadexConfigModule.INSTANCE.provideAppVersionName());
  }

  public static final class InstanceHolder {
    static final DalsadexConfigModule_ProvideAppVersionNameFactory INSTANCE = new DalsadexConfigModule_ProvideAppVersionNameFactory();

    private InstanceHolder() {}
  }
}
