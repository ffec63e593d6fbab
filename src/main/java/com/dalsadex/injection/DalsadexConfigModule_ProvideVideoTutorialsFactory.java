/*
 * Exposes the module's boolean video-tutorial setting as a Factory<Boolean>, boxing the value in
 * get().
 */
package com.dalsadex.injection;

import dagger.internal.Factory;

public final class DalsadexConfigModule_ProvideVideoTutorialsFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideVideoTutorials();
  }

  public static DalsadexConfigModule_ProvideVideoTutorialsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideVideoTutorials() {
    // A primitive boolean cannot be null, which is why this path skips checkNotNullFromProvides.
    return DalsadexConfigModule.INSTANCE.provideVideoTutorials();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first loaded.
     */
    static final DalsadexConfigModule_ProvideVideoTutorialsFactory INSTANCE = new DalsadexConfigModule_ProvideVideoTutorialsFactory();

    private InstanceHolder() {}
  }
}
