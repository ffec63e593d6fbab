/*
 * Builds PhotoLocationService with a no-argument constructor, then sets its database field from a
 * LocalPhotoLocationDatabase provider. It does this through the static setter in
 * PhotoLocationService_MembersInjector.
 */
package com.dalsadex.service;

import com.dalsadex.data.LocalPhotoLocationDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoLocationService_Factory implements Factory<PhotoLocationService> {
  private final Provider<LocalPhotoLocationDatabase> databaseProvider;

  private PhotoLocationService_Factory(Provider<LocalPhotoLocationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PhotoLocationService get() {
    // newInstance alone leaves the database unset. The instance only becomes complete once the
    // next line runs.
    PhotoLocationService instance = newInstance();
    PhotoLocationService_MembersInjector.injectDatabase(instance, databaseProvider.get());
    return instance;
  }

  public static PhotoLocationService_Factory create(
      Provider<LocalPhotoLocationDatabase> databaseProvider) {
    return new PhotoLocationService_Factory(databaseProvider);
  }

  public static PhotoLocationService newInstance() {
    return new PhotoLocationService();
  }
}
