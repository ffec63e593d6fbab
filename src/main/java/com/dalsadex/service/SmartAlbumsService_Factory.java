/*
 * Builds SmartAlbumsService objects with constructor injection only: the PhotoLocationService is
 * taken from its provider and passed to the constructor.
 */
package com.dalsadex.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartAlbumsService_Factory implements Factory<SmartAlbumsService> {
  private final Provider<PhotoLocationService> photoLocationServiceProvider;

  private SmartAlbumsService_Factory(
      Provider<PhotoLocationService> photoLocationServiceProvider) {
    this.photoLocationServiceProvider = photoLocationServiceProvider;
  }

  @Override
  public SmartAlbumsService get() {
    // A new SmartAlbumsService is made on each call; instances share a PhotoLocationService only
    // if the provider returns the same object.
    return newInstance(photoLocationServiceProvider.get());
  }

  public static SmartAlbumsService_Factory create(
      Provider<PhotoLocationService> photoLocationServiceProvider) {
    return new SmartAlbumsService_Factory(photoLocationServiceProvider);
  }

  public static SmartAlbumsService newInstance(PhotoLocationService photoLocationService) {
    return new SmartAlbumsService(photoLocationService);
  }
}
