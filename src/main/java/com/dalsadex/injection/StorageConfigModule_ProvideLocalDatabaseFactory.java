/*
 * Supplies LocalDatabase by resolving the Application from its provider and handing it to the
 * shared StorageConfigModule object.
 */
package com.dalsadex.injection;

import android.app.Application;

import com.dalsadex.data.LocalDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageConfigModule_ProvideLocalDatabaseFactory implements Factory<LocalDatabase> {
  private final Provider<Application> contextProvider;

  private StorageConfigModule_ProvideLocalDatabaseFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDatabase get() {
    // This factory stores no result, so every get() reaches the module again; any single shared
    // database must come from the module or from outside this class.
    return provideLocalDatabase(contextProvider.get());
  }

  public static StorageConfigModule_ProvideLocalDatabaseFactory create(
      Provider<Application> contextProvider) {
    return new StorageConfigModule_ProvideLocalDatabaseFactory(contextProvider);
  }

  public static LocalDatabase provideLocalDatabase(Application context) {
    return Preconditions.checkNotNullFromProvides(StorageConfigModule.INSTANCE.provideLocalDatabase(context));
  }
}
