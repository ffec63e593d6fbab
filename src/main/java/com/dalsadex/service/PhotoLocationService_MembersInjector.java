/*
 * Writes a LocalPhotoLocationDatabase into the database field of an existing PhotoLocationService,
 * taking it from a provider captured in create. injectDatabase is also the method the factory
 * calls.
 */
package com.dalsadex.service;

import com.dalsadex.data.LocalPhotoLocationDatabase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhotoLocationService_MembersInjector implements MembersInjector<PhotoLocationService> {
  private final Provider<LocalPhotoLocationDatabase> databaseProvider;

  private PhotoLocationService_MembersInjector(
      Provider<LocalPhotoLocationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public void injectMembers(PhotoLocationService instance) {
    injectDatabase(instance, databaseProvider.get());
  }

  public static MembersInjector<PhotoLocationService> create(
      Provider<LocalPhotoLocationDatabase> databaseProvider) {
    return new PhotoLocationService_MembersInjector(databaseProvider);
  }

  public static void injectDatabase(PhotoLocationService instance,
      LocalPhotoLocationDatabase database) {
    // This is a direct assignment with no null check. Calling it again replaces the database
    // stored earlier.
    instance.database = database;
  }
}
