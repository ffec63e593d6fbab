/*
 * Builds StorageService objects in two steps: the database goes to the constructor, then the
 * properties service and error tracker are set as fields through the static setters of
 * StorageService_MembersInjector.
 */
package com.dalsadex.service;

import com.dalsadex.data.LocalDatabase;
import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageService_Factory implements Factory<StorageService> {
  private final Provider<LocalDatabase> databaseProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private StorageService_Factory(
      Provider<LocalDatabase> databaseProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    this.databaseProvider = databaseProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }

  @Override
  public StorageService get() {
    // The constructor runs before both setters, so code in StorageService's constructor sees
    // propertiesService and errorTracker still unset; only the database is usable there.
    StorageService instance = newInstance(databaseProvider.get());
    StorageService_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    StorageService_MembersInjector.injectErrorTracker(instance, errorTrackerProvider.get());
    return instance;
  }

  public static StorageService_Factory create(
      Provider<LocalDatabase> databaseProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    return new StorageService_Factory(databaseProvider, propertiesServiceProvider, errorTrackerProvider);
  }

  /**
   * Builds the object from the constructor argument alone. A caller that uses this directly must
   * set the other two fields itself.
   */
  public static StorageService newInstance(LocalDatabase database) {
    return new StorageService(database);
  }
}
