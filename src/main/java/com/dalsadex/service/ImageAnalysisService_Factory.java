/*
 * Builds ImageAnalysisService by constructor injection. get() asks the stored provider for a
 * LocalAnalyzedImageDatabase and passes it straight to the one-argument constructor. No fields are
 * set afterwards.
 */
package com.dalsadex.service;

import com.dalsadex.data.LocalAnalyzedImageDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImageAnalysisService_Factory implements Factory<ImageAnalysisService> {
  private final Provider<LocalAnalyzedImageDatabase> databaseProvider;

  private ImageAnalysisService_Factory(Provider<LocalAnalyzedImageDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ImageAnalysisService get() {
    return newInstance(databaseProvider.get());
  }

  public static ImageAnalysisService_Factory create(
      Provider<LocalAnalyzedImageDatabase> databaseProvider) {
    return new ImageAnalysisService_Factory(databaseProvider);
  }

  /**
   * Static entry point that takes a database that is already resolved, so the service can be built
   * without any Provider.
   */
  public static ImageAnalysisService newInstance(LocalAnalyzedImageDatabase database) {
    return new ImageAnalysisService(database);
  }
}
