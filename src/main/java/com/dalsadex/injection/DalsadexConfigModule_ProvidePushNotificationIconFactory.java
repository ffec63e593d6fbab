/*
 * Supplies the module's int icon value, autoboxed to Integer in get() for the generic Factory
 * type.
 */
package com.dalsadex.injection;

import dagger.internal.Factory;

public final class DalsadexConfigModule_ProvidePushNotificationIconFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    return providePushNotificationIcon();
  }

  public static DalsadexConfigModule_ProvidePushNotificationIconFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static int providePushNotificationIcon() {
    // Returned as a primitive, so no null check is needed; a caller using this static method
    // avoids boxing.
    return DalsadexConfigModule.INSTANCE.providePushNotificationIcon();
  }

  public static final class InstanceHolder {
    static final DalsadexConfigModule_ProvidePushNotificationIconFactory INSTANCE = new DalsadexConfigModule_ProvidePushNotificationIconFactory();

    private InstanceHolder() {}
  }
}
