/*
 * Supplies PropertiesService objects by passing the Application straight to the constructor; no
 * setter is called afterwards.
 */
package com.dalsadex.service;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PropertiesService_Factory implements Factory<PropertiesService> {
  private final Provider<Application> contextProvider;

  private PropertiesService_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PropertiesService get() {
    // Fetches the context on every call, so each get() builds a new PropertiesService from
    // whatever the provider returns.
    return newInstance(contextProvider.get());
  }

  public static PropertiesService_Factory create(Provider<Application> contextProvider) {
    return new PropertiesService_Factory(contextProvider);
  }

  public static PropertiesService newInstance(Application context) {
    return new PropertiesService(context);
  }
}
