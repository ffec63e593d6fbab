/*
 * Gives an EditProductGalleryFragment its propertiesService and its isVideoTutorials flag. Two
 * providers are saved by create. injectMembers queries them, properties before the flag, and hands
 * each result to a static setter that performs a plain field write.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditProductGalleryFragment_MembersInjector implements MembersInjector<EditProductGalleryFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<Boolean> isVideoTutorialsProvider;

  private EditProductGalleryFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<Boolean> isVideoTutorialsProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    // Stored without a null check, so a null provider is only noticed when injectMembers calls
    // get() on it.
    this.isVideoTutorialsProvider = isVideoTutorialsProvider;
  }

  public static MembersInjector<EditProductGalleryFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<Boolean> isVideoTutorialsProvider) {
    return new EditProductGalleryFragment_MembersInjector(propertiesServiceProvider, isVideoTutorialsProvider);
  }

  public static void injectPropertiesService(EditProductGalleryFragment instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectIsVideoTutorials(EditProductGalleryFragment instance,
      boolean isVideoTutorials) {
    instance.isVideoTutorials = isVideoTutorials;
  }

  @Override
  public void injectMembers(EditProductGalleryFragment instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    // Boolean from get() is auto-unboxed for the boolean parameter. A null result throws
    // NullPointerException, leaving only propertiesService set.
    injectIsVideoTutorials(instance, isVideoTutorialsProvider.get());
  }
}
