/*
 * Exposes the module's flavor String as a Dagger Factory whose get() just delegates to the static
 * provideAppFlavor().
 */
package com.dalsadex.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DalsadexConfigModule_ProvideAppFlavorFactory implements Factory<String> {
  @Override
  public String get() {
    return provideAppFlavor();
  }

  public static DalsadexConfigModule_ProvideAppFlavorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideAppFlavor() {
    return Preconditions.checkNotNullFromProvides(DalsadexConfigModule.INSTANCE.provideAppFlavor());
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, on the first create() call, so JVM class
     * initialization yields exactly one factory even with concurrent callers.
     */
    static final DalsadexConfigModule_ProvideAppFlavorFactory INSTANCE = new DalsadexConfigModule_ProvideAppFlavorFactory();

    private InstanceHolder() {}
  }
}
