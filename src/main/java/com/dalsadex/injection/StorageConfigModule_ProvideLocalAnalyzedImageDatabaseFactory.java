/*
 * Builds a LocalAnalyzedImageDatabase for Dagger from the Application: get() first resolves the
 * Application through the stored provider, then passes it to StorageConfigModule.INSTANCE, and the
 * result is null-checked.
 */
package com.dalsadex.injection;

import android.app.Application;

import com.dalsadex.data.LocalAnalyzedImageDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageConfigModule_ProvideLocalAnalyzedImageDatabaseFactory implements Factory<LocalAnalyzedImageDatabase> {
  /**
   * Held as a provider, not an Application, so the context is looked up at each get() rather than
   * at construction.
   */
  private final Provider<Application> contextProvider;

  private StorageConfigModule_ProvideLocalAnalyzedImageDatabaseFactory(
      Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalAnalyzedImageDatabase get() {
    return provideLocalAnalyzedImageDatabase(contextProvider.get());
  }

  public static StorageConfigModule_ProvideLocalAnalyzedImageDatabaseFactory create(
      Provider<Application> contextProvider) {
    // A fresh factory per call; create() does not reuse instances.
    return new StorageConfigModule_ProvideLocalAnalyzedImageDatabaseFactory(contextProvider);
  }

  public static LocalAnalyzedImageDatabase provideLocalAnalyzedImageDatabase(Application context) {
    return Preconditions.checkNotNullFromProvides(StorageConfigModule.INSTANCE.provideLocalAnalyzedImageDatabase(context));
  }
}
