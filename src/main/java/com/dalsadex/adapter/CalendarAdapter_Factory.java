/*
 * Builds CalendarAdapter instances that need no dependencies. One factory is shared through a
 * nested holder class that the JVM initializes on first access, so create returns the same object
 * on every call.
 */
package com.dalsadex.adapter;

import dagger.internal.Factory;

public final class CalendarAdapter_Factory implements Factory<CalendarAdapter> {
  @Override
  public CalendarAdapter get() {
    return newInstance();
  }

  public static CalendarAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CalendarAdapter newInstance() {
    return new CalendarAdapter();
  }

  public static final class InstanceHolder {
    static final CalendarAdapter_Factory INSTANCE = new CalendarAdapter_Factory();

    private InstanceHolder() {}
  }
}
