/*
 * Provides the module's identification-field String to Dagger via a shared stateless factory; the
 * value itself is computed in DalsadexConfigModule, not here.
 */
package com.dalsadex.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DalsadexConfigModule_ProvideIdentificationFieldFactory implements Factory<String> {
  @Override
  public String get() {
    return provideIdentificationField();
  }

  public static DalsadexConfigModule_ProvideIdentificationFieldFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideIdentificationField() {
    // Rejects a null module result with NullPointerException, so injected String fields always
    // receive a non-null value.
    return Preconditions.checkNotNullFromProvides(DalsadexConfigModule.INSTANCE.provideIdentificationField());
  }

  public static final class InstanceHolder {
    static final DalsadexConfigModule_ProvideIdentificationFieldFactory INSTANCE = new DalsadexConfigModule_ProvideIdentificationFieldFactory();

    private InstanceHolder() {}
  }
}
