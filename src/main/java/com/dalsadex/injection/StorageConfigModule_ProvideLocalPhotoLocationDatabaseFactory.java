/*
 * Creates LocalPhotoLocationDatabase values for Dagger: the factory captures a
 * Provider<Application>, and each get() pulls the Application from it and calls
 * StorageConfigModule.INSTANCE with it.
 */
package com.dalsadex.injection;

import android.app.Application;

import com.dalsadex.data.LocalPhotoLocationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageConfigModule_ProvideLocalPhotoLocationDatabaseFactory implements Factory<LocalPhotoLocationDatabase> {
  private final Provider<Application> contextProvider;

  private StorageConfigModule_ProvideLocalPhotoLocationDatabaseFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalPhotoLocationDatabase get() {
    // contextProvider.get() runs before the module call, so a failure there means the module is
    // never reached.
    return provideLocalPhotoLocationDatabase(contextProvider.get());
  }

  public static StorageConfigModule_ProvideLocalPhotoLocationDatabaseFactory create(
      Provider<Application> contextProvider) {
    return new StorageConfigModule_ProvideLocalPhotoLocationDatabaseFactory(contextProvider);
  }

  public static LocalPhotoLocationDatabase provideLocalPhotoLocationDatabase(Application context) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(StorageConfigModule.INSTANCE.provideLocalPhotoLocationDatabase(context));
  }
}
